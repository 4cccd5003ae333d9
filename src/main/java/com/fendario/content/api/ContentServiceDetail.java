/*
 * Holds two text values, a cause message and a cause trace, as a ksoap2 SoapObject so the SOAP
 * serializer can read and fill them by position. getPropertyCount, getProperty, setProperty and
 * getPropertyInfo share one index scheme, where 0 is causeMessage and 1 is causeTrace. The typed
 * setters and getters touch the same two fields.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("unchecked")
public final class ContentServiceDetail extends SoapObject {
    private String causeMessage;
    private String causeTrace;

    public ContentServiceDetail() {
        // Passes an empty namespace and an empty element name to SoapObject; both fields start as
        // null.
        super("", "");
    }

    /**
     * Member setter for property causeMessage.
     *
     * @param causeMessage
     */
    public void setCauseMessage(String causeMessage) {
        this.causeMessage = causeMessage;
    }

    /**
     * Member accessor for property causeMessage.
     *
     */
    public String getCauseMessage(String causeMessage) {
        // Returns the stored field; the argument is not read, so any value, null included, gives
        // the same result.
        return this.causeMessage;
    }

    /**
     * Member setter for property causeTrace.
     *
     * @param causeTrace
     */
    public void setCauseTrace(String causeTrace) {
        this.causeTrace = causeTrace;
    }

    /**
     * Member accessor for property causeTrace.
     *
     */
    public String getCauseTrace(String causeTrace) {
        return this.causeTrace;
    }

    /************ Methods needed by SoapObject *************/
    public int getPropertyCount() {
        // Must equal the number of indices the switches below handle; raising it without adding
        // cases makes the extra indices read as null.
        return 2;
    }

    public Object getProperty(int __index) {
        Object __return = null;

        switch (__index) {
        case 0 :
            __return = causeMessage;
            break;

        case 1 :
            __return = causeTrace;
            break;

        }
        return __return;
    }

    public void setProperty(int __index, Object __obj) {
        switch (__index) {
        case 0 :
            causeMessage = (String) __obj;
            break;

        case 1 :
            causeTrace = (String) __obj;
            break;

        }
    }

    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info) {
        switch (__index) {
            case 0 :
                __info.name = "causeMessage";
                __info.type = String.class;
                break;
            case 1 :
                __info.name = "causeTrace";
                __info.type = String.class;
                break;
        }
    }
}
