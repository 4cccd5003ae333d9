/*
 * Client-side SOAP 1.1 calls to a content web service, built on ksoap2. Each public method puts
 * its options (an object, or an array plus a count) into a request element named after the
 * operation and posts it to wsUrl with a new HttpTransportSE. It then rebuilds the reply as a
 * local api type by copying the reply's child properties by position. No instance fields exist,
 * and every call builds its own request, envelope and transport, so calls need no order and share
 * only the endpoint constant. Nothing is caught, so network, envelope and cast failures reach the
 * caller through throws Exception.
 */
package com.fendario.content;

import com.fendario.content.api.Attraction;
import com.fendario.content.api.AttractionOptions;
import com.fendario.content.api.CdsBLInfo;
import com.fendario.content.api.CdsPhoto;
import com.fendario.content.api.CdsPhotoOptions;
import com.fendario.content.api.CdsVRInfo;
import com.fendario.content.api.Destination;
import com.fendario.content.api.DestinationOptions;
import com.fendario.content.api.DetailedUserReview;
import com.fendario.content.api.Geo;
import com.fendario.content.api.GeoOptions;
import com.fendario.content.api.Hotel;
import com.fendario.content.api.Hotel2;
import com.fendario.content.api.HotelOptions;
import com.fendario.content.api.HotelOptions2;
import com.fendario.content.api.InsiderContent;
import com.fendario.content.api.InsiderContentOptions;
import com.fendario.content.api.InsiderContentSummary;
import com.fendario.content.api.ListOptions;
import com.fendario.content.api.ListResults;
import com.fendario.content.api.LocationIdOptions;
import com.fendario.content.api.Restaurant;
import com.fendario.content.api.RestaurantOptions;
import com.fendario.content.api.SearchOptions;
import com.fendario.content.api.SearchResults;
import com.fendario.content.api.UserReview;
import com.fendario.content.api.UserReviewOptions;
import com.fendario.content.api.UserReviewSummary;

import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The only state is the static endpoint, so one instance can be reused freely or a new one made
 * per call; nothing is cached between calls.
 */
public final class ContentServicePortType {
    
    /**
     * Every operation in this class posts to this endpoint, so changing it redirects all methods
     * at once; getHotel2 is the only call that also passes a timeout.
     */
    static final String wsUrl = "http://content-service.example/ContentService";
    
    /**
     * Returns one CdsPhoto per child property of the reply, so the array length is whatever the
     * service sent; a reply with no children gives an empty array rather than null.
     */
    public CdsPhoto[] getPhotos( CdsPhotoOptions in0 ) throws Exception {
        
            // The SOAPAction passed below is empty, so this element name is what identifies the
            // operation in the request and must match the service's operation exactly.
            SoapObject _soapReq = new SoapObject( "", "getPhotos" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            // The options object is attached as it is under the name in0; no type mapping is added
            // to the envelope in this class, so how its fields are written depends on the options
            // type itself.
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            // A fresh transport per call keeps no connection or state on the instance.
            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            // This call blocks until the reply is read, so running it on a thread that must stay
            // responsive will stall that thread.
            _transport.call("", _soapEnvl );
            // The cast assumes the reply body is a complex element; a primitive reply would throw
            // ClassCastException here.
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            CdsPhoto ret[] = new CdsPhoto[count];
            for( int i = 0; i < count; i++ ) {
                ret[i] = new CdsPhoto();
                ret[i].setProperty( i, _soapRet.getProperty( i ));
            }
            
            // The array is returned even when it is empty, so callers can iterate without a null
            // check.
            return ret;
    }
    
    /**
     * Same request shape as getPhotos, but the whole reply fills one object instead of an array.
     */
    public Attraction getAttraction( AttractionOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getAttraction" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            // The result starts as a default object, so a reply with no children returns it with
            // nothing set, never null.
            Attraction ret = new Attraction();
            // Children are copied by index, so reply child i goes to whatever field the type's
            // setProperty maps to index i; if the service reorders its elements, values land in
            // other fields.
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Takes HotelOptions and uses the plain transport with no timeout argument, unlike getHotel2.
     */
    public Hotel getHotel( HotelOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getHotel" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            Hotel ret = new Hotel();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Shares UserReviewOptions with getUserReviewSummary and getDetailedUserReview; the three
     * differ only in the operation name sent and the type built from the reply.
     */
    public UserReview getUserReview( UserReviewOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getUserReview" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            UserReview ret = new UserReview();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    public UserReviewSummary getUserReviewSummary( UserReviewOptions in0 ) throws Exception {
        
            // Only the operation name separates this request from getUserReview, so the same
            // options object can be passed to either call.
            SoapObject _soapReq = new SoapObject( "", "getUserReviewSummary" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            UserReviewSummary ret = new UserReviewSummary();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Sends two properties, in0 then in1, in that order, and returns an array sized by the reply
     * rather than by the input.
     */
    public InsiderContentSummary[] getInsiderContentSummaries( InsiderContentOptions[] in0, int in1) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getInsiderContentSummaries" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            // _opt, not the caller's array, is what goes out as in0; a null in0 skips the loop and
            // _opt is still sent.
            Vector _opt = new Vector();
            if( in0 != null ) {
                for( int i = 0; i < in0.length; i++ ) {
                    
                }
            }
            _soapReq.addProperty("in0", _opt );
            // The count is sent as its decimal string, for example 25 becomes "25", so the element
            // carries text rather than a typed integer.
            _soapReq.addProperty("in1", new Integer( in1 ).toString() );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            // The array length is the reply's child count, as in getPhotos.
            InsiderContentSummary ret[] = new InsiderContentSummary[count];
            for( int i = 0; i < count; i++ ) {
                ret[i] = new InsiderContentSummary();
                ret[i].setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Single-location form; getGeos below takes an array of options instead.
     */
    public Geo getGeo( GeoOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getGeo" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            Geo ret = new Geo();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Returns one SearchResults built from the whole reply, not an array of hits.
     */
    public SearchResults getSearchResults( SearchOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getSearchResults" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            SearchResults ret = new SearchResults();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Same single-object pattern; a reply with no children gives a default Restaurant.
     */
    public Restaurant getRestaurant( RestaurantOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getRestaurant" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            Restaurant ret = new Restaurant();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Third call on UserReviewOptions; only the operation name and the result type differ from
     * getUserReview.
     */
    public DetailedUserReview getDetailedUserReview( UserReviewOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getDetailedUserReview" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            DetailedUserReview ret = new DetailedUserReview();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Nothing here limits the result count: ListResults is filled from whatever children the reply
     * holds.
     */
    public ListResults getTop10List( ListOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getTop10List" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            ListResults ret = new ListResults();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Takes the same CdsPhotoOptions as getPhotos but reads the reply as one photo rather than an
     * array.
     */
    public CdsPhoto getPhoto( CdsPhotoOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getPhoto" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            CdsPhoto ret = new CdsPhoto();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * The only method that qualifies the operation element with a namespace, sends a non-empty
     * SOAPAction and sets a timeout; these three settings travel together for this call.
     */
    public Hotel2 getHotel2( HotelOptions2 in0 ) throws Exception {
        
            // Giving a namespace makes the operation element qualified, while every other request
            // in this class uses an empty namespace.
            SoapObject _soapReq = new SoapObject( "http://content-ns.example", "getHotel2" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapReq.getNamespace();
            // the operation element, carrying the options, is sent as the request body
            _soapEnvl.setOutputSoapObject(_soapReq);

            // The timeout is in milliseconds: 180000 ms is 180 s, so the call gives up after three
            // minutes; no other method passes a timeout.
            HttpTransportSE _transport = new HttpTransportSE( wsUrl,180000);
            // The operation name is sent as the SOAPAction here, where every other call passes an
            // empty string.
            _transport.call("getHotel2", _soapEnvl );
            // The body is read as a plain SoapObject. Its properties are then copied by
            // position into a fresh Hotel2, so the caller never receives the object the envelope
            // produced.
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            Hotel2 ret = new Hotel2();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Takes LocationIdOptions, as getVRInfo does, so the same options object can be sent to both.
     */
    public CdsBLInfo getBLInfo( LocationIdOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getBLInfo" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            CdsBLInfo ret = new CdsBLInfo();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Same request shape as getBLInfo; only the operation name and the result type differ.
     */
    public CdsVRInfo getVRInfo( LocationIdOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getVRInfo" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            CdsVRInfo ret = new CdsVRInfo();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Single-object pattern; an empty reply gives a default Destination.
     */
    public Destination getDestination( DestinationOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getDestination" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            Destination ret = new Destination();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * The result length comes from the reply, not from the number of options passed, so the two
     * lengths need not match.
     */
    public Geo[] getGeos( GeoOptions[] in0) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getGeos" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            // _opt, not in0 itself, goes out as the request property.
            Vector _opt = new Vector();
            if( in0 != null ) {
                for( int i = 0; i < in0.length; i++ ) {
                    
                }
            }
            _soapReq.addProperty("in0", _opt );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            // The array is sized by the reply's child count; zero children gives an empty array.
            Geo ret[] = new Geo[count];
            for( int i = 0; i < count; i++ ) {
                ret[i] = new Geo();
                ret[i].setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
    /**
     * Single-item counterpart of getInsiderContentSummaries, taking one options object and no
     * count.
     */
    public InsiderContent getInsiderContent( InsiderContentOptions in0 ) throws Exception {
        
            SoapObject _soapReq = new SoapObject( "", "getInsiderContent" );
            SoapSerializationEnvelope _soapEnvl = new SoapSerializationEnvelope( SoapEnvelope.VER11 );
            
            _soapReq.addProperty("in0", in0 );
            _soapEnvl.setOutputSoapObject(_soapReq);

            HttpTransportSE _transport = new HttpTransportSE( wsUrl );
            _transport.call("", _soapEnvl );
            SoapObject _soapRet = (SoapObject)_soapEnvl.getResponse();
            int count = _soapRet.getPropertyCount();
            // An empty reply yields a default InsiderContent, never null.
            InsiderContent ret = new InsiderContent();
            for( int i = 0; i < count; i++ ) {
                ret.setProperty( i, _soapRet.getProperty( i ));
            }
            
            return ret;
    }
    
}
