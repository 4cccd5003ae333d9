/*
 * Holds the values of one result object: one String, seven Integer counts and five arrays of
 * element objects, addressed by ksoap2 through indexes 0 to 12 in field declaration order. Typed
 * setters and getters read and write the fields directly. Through the indexed protocol,
 * getPropertyCount reports 13 and getPropertyInfo names every index, but getProperty and
 * setProperty handle only the eight String and Integer slots (0, 1, 2, 3, 5, 7, 9 and 11). The
 * array slots 4, 6, 8, 10 and 12 read as null and ignore writes there, so within this class the
 * arrays are filled and read only through their own setters and getters.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * @(#)SearchResults.java
 */
public final class SearchResults extends SoapObject    
{
    /**
    * 
    * @field alternativeSpelling java.lang.String
    */
    private  String alternativeSpelling;

    /**
    * 
    * @field forumCount java.lang.Integer
    */
    private  Integer forumCount;

    /**
    * 
    * @field goListCount java.lang.Integer
    */
    private  Integer goListCount;

    /**
    * 
    * @field rootInsiderContentCount java.lang.Integer
    */
    private  Integer rootInsiderContentCount;

    /**
    * 
    * @field rootInsiderContentStubs com.fendario.content.api.InsiderContentStub[]
    */
    private  InsiderContentStub[] rootInsiderContentStubs;

    /**
    * 
    * @field rootLocationCount java.lang.Integer
    */
    private  Integer rootLocationCount;

    /**
    * 
    * @field rootLocations com.fendario.content.api.Location[]
    */
    private  Location[] rootLocations;

    /**
    * 
    * @field userReviewCount java.lang.Integer
    */
    private  Integer userReviewCount;

    /**
    * 
    * @field userReviewSummaries com.fendario.content.api.UserReviewSummary[]
    */
    private  UserReviewSummary[] userReviewSummaries;

    /**
    * 
    * @field worldInsiderContentCount java.lang.Integer
    */
    private  Integer worldInsiderContentCount;

    /**
    * 
    * @field worldInsiderContentStubs com.fendario.content.api.InsiderContentStub[]
    */
    private  InsiderContentStub[] worldInsiderContentStubs;

    /**
    * 
    * @field worldLocationCount java.lang.Integer
    */
    private  Integer worldLocationCount;

    /**
    * 
    * @field worldLocations com.fendario.content.api.Location[]
    */
    private  Location[] worldLocations;

    /**
    * 
    * @constructor SearchResults
    */
    public SearchResults()
    {
        super("", "");
    }

    /**
    * 
    * @method setAlternativeSpelling
    *
    * @param __alternativeSpelling java.lang.String
    */
    public void setAlternativeSpelling(String __alternativeSpelling)
    {
        // Stored as given; null is allowed and getProperty index 0 returns it unchanged.
        this.alternativeSpelling = __alternativeSpelling;
    }

    /**
    * 
    * @method getAlternativeSpelling
    *
    * @return alternativeSpelling java.lang.String
    */
    public String getAlternativeSpelling(String alternativeSpelling)
    {
        return this.alternativeSpelling;
    }

    /**
    * 
    * @method setForumCount
    *
    * @param __forumCount java.lang.Integer
    */
    public void setForumCount(Integer __forumCount)
    {
        // Counts are Integer objects, so a count never set stays null rather than 0, and
        // getProperty index 1 returns that null as is.
        this.forumCount = __forumCount;
    }

    /**
    * 
    * @method getForumCount
    *
    * @return forumCount java.lang.Integer
    */
    public Integer getForumCount(Integer forumCount)
    {
        // Returns the same field that setProperty index 1 fills from a parsed message.
        return this.forumCount;
    }

    /**
    * 
    * @method setGoListCount
    *
    * @param __goListCount java.lang.Integer
    */
    public void setGoListCount(Integer __goListCount)
    {
        // No check ties this count to the length of any array; each count is an independent field.
        this.goListCount = __goListCount;
    }

    /**
    * 
    * @method getGoListCount
    *
    * @return goListCount java.lang.Integer
    */
    public Integer getGoListCount(Integer goListCount)
    {
        return this.goListCount;
    }

    /**
    * 
    * @method setRootInsiderContentCount
    *
    * @param __rootInsiderContentCount java.lang.Integer
    */
    public void setRootInsiderContentCount(Integer __rootInsiderContentCount)
    {
        this.rootInsiderContentCount = __rootInsiderContentCount;
    }

    /**
    * 
    * @method getRootInsiderContentCount
    *
    * @return rootInsiderContentCount java.lang.Integer
    */
    public Integer getRootInsiderContentCount(Integer rootInsiderContentCount)
    {
        return this.rootInsiderContentCount;
    }

    /**
    * 
    * @method setRootInsiderContentStubs
    *
    * @param __rootInsiderContentStubs com.fendario.content.api.InsiderContentStub[]
    */
    public void setRootInsiderContentStubs(InsiderContentStub[] __rootInsiderContentStubs)
    {
        // Keeps the caller's array reference, not a copy. setProperty has no case for index 4, so
        // this setter is the only way in this class to fill the field.
        this.rootInsiderContentStubs = __rootInsiderContentStubs;
    }

    /**
    * 
    * @method getRootInsiderContentStubs
    *
    * @return rootInsiderContentStubs com.fendario.content.api.InsiderContentStub[]
    */
    public InsiderContentStub[] getRootInsiderContentStubs(InsiderContentStub[] rootInsiderContentStubs)
    {
        // Returns the held array itself, so changing its elements through the result changes what
        // this object holds.
        return this.rootInsiderContentStubs;
    }

    /**
    * 
    * @method setRootLocationCount
    *
    * @param __rootLocationCount java.lang.Integer
    */
    public void setRootLocationCount(Integer __rootLocationCount)
    {
        this.rootLocationCount = __rootLocationCount;
    }

    /**
    * 
    * @method getRootLocationCount
    *
    * @return rootLocationCount java.lang.Integer
    */
    public Integer getRootLocationCount(Integer rootLocationCount)
    {
        return this.rootLocationCount;
    }

    /**
    * 
    * @method setRootLocations
    *
    * @param __rootLocations com.fendario.content.api.Location[]
    */
    public void setRootLocations(Location[] __rootLocations)
    {
        // Same pattern as the stub arrays: index 6 is named in getPropertyInfo but not handled by
        // setProperty.
        this.rootLocations = __rootLocations;
    }

    /**
    * 
    * @method getRootLocations
    *
    * @return rootLocations com.fendario.content.api.Location[]
    */
    public Location[] getRootLocations(Location[] rootLocations)
    {
        return this.rootLocations;
    }

    /**
    * 
    * @method setUserReviewCount
    *
    * @param __userReviewCount java.lang.Integer
    */
    public void setUserReviewCount(Integer __userReviewCount)
    {
        // Stored independently of userReviewSummaries, so this count and that array's length can
        // differ.
        this.userReviewCount = __userReviewCount;
    }

    /**
    * 
    * @method getUserReviewCount
    *
    * @return userReviewCount java.lang.Integer
    */
    public Integer getUserReviewCount(Integer userReviewCount)
    {
        return this.userReviewCount;
    }

    /**
    * 
    * @method setUserReviewSummaries
    *
    * @param __userReviewSummaries com.fendario.content.api.UserReviewSummary[]
    */
    public void setUserReviewSummaries(UserReviewSummary[] __userReviewSummaries)
    {
        // Index 8 is likewise filled only through this setter within this class.
        this.userReviewSummaries = __userReviewSummaries;
    }

    /**
    * 
    * @method getUserReviewSummaries
    *
    * @return userReviewSummaries com.fendario.content.api.UserReviewSummary[]
    */
    public UserReviewSummary[] getUserReviewSummaries(UserReviewSummary[] userReviewSummaries)
    {
        return this.userReviewSummaries;
    }

    /**
    * 
    * @method setWorldInsiderContentCount
    *
    * @param __worldInsiderContentCount java.lang.Integer
    */
    public void setWorldInsiderContentCount(Integer __worldInsiderContentCount)
    {
        // Integer object like the other counts; reported as is at index 9.
        this.worldInsiderContentCount = __worldInsiderContentCount;
    }

    /**
    * 
    * @method getWorldInsiderContentCount
    *
    * @return worldInsiderContentCount java.lang.Integer
    */
    public Integer getWorldInsiderContentCount(Integer worldInsiderContentCount)
    {
        return this.worldInsiderContentCount;
    }

    /**
    * 
    * @method setWorldInsiderContentStubs
    *
    * @param __worldInsiderContentStubs com.fendario.content.api.InsiderContentStub[]
    */
    public void setWorldInsiderContentStubs(InsiderContentStub[] __worldInsiderContentStubs)
    {
        this.worldInsiderContentStubs = __worldInsiderContentStubs;
    }

    /**
    * 
    * @method getWorldInsiderContentStubs
    *
    * @return worldInsiderContentStubs com.fendario.content.api.InsiderContentStub[]
    */
    public InsiderContentStub[] getWorldInsiderContentStubs(InsiderContentStub[] worldInsiderContentStubs)
    {
        return this.worldInsiderContentStubs;
    }

    /**
    * 
    * @method setWorldLocationCount
    *
    * @param __worldLocationCount java.lang.Integer
    */
    public void setWorldLocationCount(Integer __worldLocationCount)
    {
        // Reported at index 11 and written by setProperty index 11 from a parsed Integer.
        this.worldLocationCount = __worldLocationCount;
    }

    /**
    * 
    * @method getWorldLocationCount
    *
    * @return worldLocationCount java.lang.Integer
    */
    public Integer getWorldLocationCount(Integer worldLocationCount)
    {
        return this.worldLocationCount;
    }

    /**
    * 
    * @method setWorldLocations
    *
    * @param __worldLocations com.fendario.content.api.Location[]
    */
    public void setWorldLocations(Location[] __worldLocations)
    {
        // Index 12, the last slot, is also an array filled only through this setter.
        this.worldLocations = __worldLocations;
    }

    /**
    * 
    * @method getWorldLocations
    *
    * @return worldLocations com.fendario.content.api.Location[]
    */
    public Location[] getWorldLocations(Location[] worldLocations)
    {
        // Returns the array reference held, which is null until setWorldLocations has been called.
        return this.worldLocations;
    }

    /**
    * 
    * @method getPropertyCount
    *
    * @return int
    */
    public int getPropertyCount()
    {
        // Counts all thirteen slots, indexes 0 to 12, including the five array slots that
        // getProperty and setProperty do not handle, so ksoap2 still visits indexes 4, 6, 8, 10
        // and 12.
        return 13;
    }

    /**
    * 
    * @method getProperty
    *
    * @param __index int
    * @return java.lang.Object
    */
    public Object getProperty(int __index)
    {
        // Returns each String or Integer field as stored, so unset counts come back as null rather
        // than 0. The switch skips the even array indexes from 4 upward.
        switch (__index)
        {
            case 0 : 
                return this.alternativeSpelling;
            case 1 : 
                return this.forumCount;
            case 2 : 
                return this.goListCount;
            case 3 : 
                // Index 3 is followed by 5, because index 4 holds the root stub array, which this
                // method does not return.
                return this.rootInsiderContentCount;
            case 5 : 
                return this.rootLocationCount;
            case 7 : 
                return this.userReviewCount;
            case 9 : 
                return this.worldInsiderContentCount;
            case 11 : 
                return this.worldLocationCount;
        }
        // Array slots 4, 6, 8, 10 and 12, and any index outside 0 to 12, reach this line and yield
        // null.
        return null;
    }

    /**
    * 
    * @method setProperty
    *
    * @param __index int
    * @param __obj java.lang.Object
    */
    public void setProperty(int __index, Object __obj)
    {
        // Values are cast, not parsed: a count slot accepts an Integer or null, but a String such
        // as "7" throws ClassCastException, unlike the int slots of SearchOptions, which parse
        // text. Array slots and out-of-range indexes match no case and change nothing.
        switch (__index)
        {
            case 0 : 
                this.alternativeSpelling = (String)__obj;
                break;
            case 1 : 
                this.forumCount = (Integer)__obj;
                break;
            case 2 : 
                this.goListCount = (Integer)__obj;
                break;
            case 3 : 
                this.rootInsiderContentCount = (Integer)__obj;
                break;
            case 5 : 
                this.rootLocationCount = (Integer)__obj;
                break;
            case 7 : 
                this.userReviewCount = (Integer)__obj;
                break;
            case 9 : 
                this.worldInsiderContentCount = (Integer)__obj;
                break;
            case 11 : 
                this.worldLocationCount = (Integer)__obj;
                break;
        }
    }

    /**
    * 
    * @method getPropertyInfo
    *
    * @param __index int
    * @param __table java.util.Hashtable
    * @param __info org.ksoap2.serialization.PropertyInfo
    */
    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info)
    {
        // Names every index from 0 to 12 in field declaration order; the String and Integer slots
        // also get a type, and an index outside that range leaves __info as it was.
        switch (__index)
        {
            case 0 : 
                __info.name = "alternativeSpelling";
                // The only String slot; its type matches the String returned by getProperty index
                // 0.
                __info.type = String.class;
                break;
            case 1 : 
                __info.name = "forumCount";
                // Count slots are declared Integer.class, matching the Integer objects getProperty
                // returns and the casts setProperty performs.
                __info.type = Integer.class;
                break;
            case 2 : 
                __info.name = "goListCount";
                __info.type = Integer.class;
                break;
            case 3 : 
                __info.name = "rootInsiderContentCount";
                __info.type = Integer.class;
                break;
            case 4 : 
                __info.name = "rootInsiderContentStubs";
                // Array slots set only the name and leave __info.type as it was on entry, so the
                // type recorded for these slots comes from whatever PropertyInfo the caller passed
                // in.
                break;
            case 5 : 
                __info.name = "rootLocationCount";
                __info.type = Integer.class;
                break;
            case 6 : 
                __info.name = "rootLocations";
                break;
            case 7 : 
                __info.name = "userReviewCount";
                __info.type = Integer.class;
                break;
            case 8 : 
                __info.name = "userReviewSummaries";
                break;
            case 9 : 
                __info.name = "worldInsiderContentCount";
                __info.type = Integer.class;
                break;
            case 10 : 
                __info.name = "worldInsiderContentStubs";
                break;
            case 11 : 
                __info.name = "worldLocationCount";
                __info.type = Integer.class;
                break;
            case 12 : 
                // Last slot, matching the count of 13 from getPropertyCount.
                __info.name = "worldLocations";
                break;
        }
    }
}
