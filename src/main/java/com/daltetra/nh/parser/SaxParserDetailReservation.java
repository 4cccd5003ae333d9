/*
 * Builds one DetailReservation from a detailReservationRS XML document using android.sax
 * listeners. parse() first registers a callback for each element path it reads under the root:
 * details with its cityTax, cancellation messages and rooms, hotelInfo with its locations, and
 * titular. It then runs Xml.parse once, so each callback fires in document order as its element
 * opens or closes. The callbacks share the fields below as scratch state. The root start creates
 * the reservation and the message map, and each room or location start creates a fresh holder that
 * its end callback hands to the reservation. getDetailReservation() is only meaningful after
 * parse(), because it attaches the collected messages to the object built there.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.model.errors.ErrorParser;
import com.daltetra.nh.model.reserva.ahora.DetailReservation;
import com.daltetra.nh.model.reserva.ahora.RoomReserved;

import java.util.HashMap;

import org.xml.sax.Attributes;

public class SaxParserDetailReservation extends SaxPadre {

    /**
     * Cancellation messages keyed by each message's key text. The map is created at root start and
     * only attached to the reservation in getDetailReservation(). A repeated key keeps the text of
     * its last occurrence.
     */
    private HashMap<String, String> cancelableMessage;
    /**
     * Result object being filled. It stays null until the detailReservationRS start tag is seen,
     * and every callback except the room, location and message-key ones writes into it directly.
     */
    private DetailReservation detailReservation;
    /**
     * Key of the cancellation message being read. It is held here until the matching text element
     * closes and completes the pair.
     */
    private String keyValue;
    /**
     * Holder for the location being read: index 0 receives the description and index 1 the name. A
     * new array replaces it at each location start.
     */
    private String[] localtion;
    /**
     * Elementos para ir almacenando el resultado .
     */
    private RoomReserved roomRes;

    /**
     * Text of the last cancellation message read; it is used only while storing that message in
     * cancelableMessage.
     */
    private String textValue;

    /**
     * Hands the context and raw XML content to the parent class; no parsing happens until parse()
     * is called.
     */
    public SaxParserDetailReservation(Context context, String pContent) {
        super(context, pContent);
    }

    /**
     * Registers every element callback and then parses the stored content in a single pass. The
     * callbacks run synchronously inside Xml.parse, so when this returns the reservation is either
     * complete or an ErrorParser has been set.
     */
    public void parse() {
        // Clears any error left by an earlier run, so only a failure in this run leaves an error
        // set.
        setmError(null);
        // RootElement only accepts a root tag with this exact local name and no namespace; any
        // other root makes Xml.parse throw, which ends in the catch block below.
        RootElement raiz = new RootElement("detailReservationRS");
        super.parse(raiz);
        raiz.setStartElementListener(new StartElementListener() {

            @Override
            public void start(Attributes attributes) {
                // A fresh reservation and message map are made for each document, so running
                // parse() again on the same instance does not mix in results from the previous
                // content.
                detailReservation = new DetailReservation();
                cancelableMessage = new HashMap<String, String>();
            }
        });
        // Section holding the reservation data; the cityTax, message and room elements registered
        // below are all nested inside it.
        Element details = raiz.getChild(CAMPOS_DETAIL_RESERVATION.DETAILS);

        /**
         * Parseamos los mensajes de la detailReservation de cancelacion.
         */
        Element cancelableMessages = details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.CANCELABLE_MESSAGE)
                .getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.CANCELABLE_MESSAGE);
        // The path is details/cancelationMessages/cancelationMessages: the outer tag wraps the
        // list and the inner tag repeats once per message, each containing a key and a text.
        cancelableMessages.getChild(CAMPOS_MENSAJES_CANCELACION.KEY).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pKey) {
                // The key is only stored here, because the pair is not complete until the text
                // element of the same message closes.
                keyValue = pKey;

            }
        });
        cancelableMessages.getChild(CAMPOS_MENSAJES_CANCELACION.TEXT).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pText) {
                textValue = pText;
                // This pairing relies on key closing before text inside each message. If text came
                // first, it would be stored under the previous message's key, or under a null key
                // for the first message (HashMap accepts null).
                cancelableMessage.put(keyValue, textValue);
            }
        });

        /**
         * cityTax ok
         */
        Element cityTax = details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.CITY_TAX);
        cityTax.getChild(CAMPOS_CITY_TAX.EXCLUDED_CITY_TAX).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pExcluded) {
                detailReservation.setExcludedCityTax(pExcluded);

            }
        });
        cityTax.getChild(CAMPOS_CITY_TAX.TAX).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pTax) {
                detailReservation.setTax(pTax);

            }
        });

        cityTax.getChild(CAMPOS_CITY_TAX.TAX_MESSAGE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pTaxMessage) {
                detailReservation.setTaxMessage(pTaxMessage);

            }
        });

        /**
         * Campos de la detailReservation ok
         */
        details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.ARRIVAL_DATE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pArrivalDate) {
                detailReservation.setfEntrada(pArrivalDate);

            }
        });
        // This currency is also overwritten by each room's currency further down, so whichever
        // currency element closes last in the document decides the reservation currency.
        details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.CURRENCY).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pCurrency) {
                detailReservation.setCurrency(pCurrency);

            }
        });
        details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.CANCELABLE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pCancelable) {
                // Exact, case-sensitive comparison: only the text "true" gives true, while "True",
                // "1" or empty text all give false.
                detailReservation.setCancelable(pCancelable.equals("true"));
            }
        });

        details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.CANCELED).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pCanceled) {
                // Same conversion as cancelable: anything other than exactly "true" records the
                // reservation as not canceled.
                detailReservation.setCanceled(pCanceled.equals("true"));
            }
        });

        details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.END_DATE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pEndDate) {
                detailReservation.setfSalida(pEndDate);
            }
        });
        details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.LOCALIZER).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pLocalizer) {
                detailReservation.setLocalizer(pLocalizer);
            }
        });
        // Reservation-level totals taken from details. The room-level priceAfterTax registered
        // below goes to setPrecio and roomRes instead, because getChild scopes each name to its
        // parent element.
        details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.PRICE_AFTER_TAX).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pPriceAfter) {
                detailReservation.setPriceAfter(pPriceAfter);
            }
        });
        details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.PRICE_BEFORE_TAX).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pPriceBefore) {
                detailReservation.setPriceBefore(pPriceBefore);
            }
        });

        /*
         * Campos de habitaciones listo
         */
        Element room = details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.ROOMS)
                .getChild(CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS.ROOM);

        // Path details/rooms/room. Each room start creates a new RoomReserved, so the child values
        // of that room fill their own object before the end callback adds it.
        room.setStartElementListener(new StartElementListener() {

            @Override
            public void start(Attributes attributes) {
                roomRes = new RoomReserved();

            }
        });
        room.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS.ADULTS).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pAdults) {
                roomRes.setAdults(pAdults);
                // The guest count is overwritten by every room, so it ends as the last room's
                // adults rather than a total. For example, rooms with 2 and then 3 adults leave 3,
                // not 5.
                detailReservation.setNumHuespedes(pAdults);

            }
        });
        room.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS.BEDS).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pBeeds) {
                roomRes.setBeds(pBeeds);

            }
        });
        room.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS.CATEGORY).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pCategory) {
                roomRes.setCategory(pCategory);

            }
        });
        room.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS.CHILDREN).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pChildren) {
                roomRes.setChildren(pChildren);

            }
        });
        room.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS.CURRENCY).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pCurrency) {
                roomRes.setCurrency(pCurrency);

                // Shares the reservation currency with details/currency. For example, if details
                // says EUR and a later room says USD, the reservation ends with USD.
                detailReservation.setCurrency(pCurrency);

            }
        });
        room.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS.PRICE_AFTER_TAX).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pPriceAfterTax) {
                roomRes.setPriceAfterTax(pPriceAfterTax);
                // Like the guest count, the reservation price ends as the last room's
                // priceAfterTax rather than a sum over the rooms.
                detailReservation.setPrecio(pPriceAfterTax);
            }
        });

        room.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS.PRICE_BEFORE_TAX).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pPriceBeforeTax) {
                roomRes.setPriceBeforeTax(pPriceBeforeTax);

            }
        });
        room.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS.REGIMEN).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pRegimen) {
                roomRes.setRegimen(pRegimen);

            }
        });
        room.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS.SMOKER).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pSmoker) {
                roomRes.setSmoker(pSmoker);

            }
        });
        room.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {
                // The room is added only after all of its children have closed. Because each room
                // start replaced roomRes, rooms added earlier keep their own objects.
                detailReservation.addRoom(roomRes);

            }
        });

        details.getChild(CAMPOS_DETAIL_RESERVATION_DETAILS.ROOM_COUNT).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pRoomCount) {
                // Stored as the received text; it is not compared with the number of room elements
                // actually added.
                detailReservation.setRoomCount(pRoomCount);

            }
        });

        /**
         * Campos informacion del hotel ok
         */
        Element hotelinfo = raiz.getChild(CAMPOS_DETAIL_RESERVATION.HOTEL_INFO);

        // Hotel fields are written into the object returned by getHotel(). The exceptions are
        // locality, which is set on the reservation itself, and name, which goes to both.
        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.ADDRESS).setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String pAddress) {
                detailReservation.getHotel().setAddress(pAddress);

            }
        });
        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.DISTANCE_AIRPORT).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pDistanceAirport) {
                detailReservation.getHotel().setDistanceAirport(pDistanceAirport);

            }
        });
        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.DISTANCE_CENTRE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pDistanceFromCenter) {
                detailReservation.getHotel().setDistanceFromCenter(pDistanceFromCenter);

            }
        });
        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.DISTANCE_TRAIN).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pDistanceTrain) {
                detailReservation.getHotel().setDistanceTrain(pDistanceTrain);

            }
        });
        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.FAX).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pFax) {
                detailReservation.getHotel().setFax(pFax);

            }
        });
        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.LATITUDE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pLatitude) {
                detailReservation.getHotel().setLatitude(pLatitude);

            }
        });
        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.LOCALITY).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pLocality) {
                detailReservation.setLocality(pLocality);

            }
        });

        // Path hotelInfo/localtions/location. Each location is gathered in the two-slot array and
        // then passed on as a (description, name) pair.
        Element location = hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.LOCALTIONS).getChild(
                CAMPOS_DETAIL_RESERVATION_HOTEL_INFO_LOCATIONS.LOCATION);

        location.setStartElementListener(new StartElementListener() {

            @Override
            public void start(Attributes attributes) {
                // A new array is made for each location, so a location missing its description or
                // name passes null in that slot instead of the previous location's value.
                localtion = new String[2];
            }
        });

        location.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO_LOCATIONS.DESCRIPTION).setEndTextElementListener(
                new EndTextElementListener() {

                    @Override
                    public void end(String descr) {
                        localtion[0] = descr;

                    }
                });
        location.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO_LOCATIONS.NAME).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String name) {
                localtion[1] = name;
            }
        });

        location.setEndElementListener(new EndElementListener() {

            @Override
            public void end() {
                // Runs at the location's end tag, after both children have had their chance to
                // fill the array.
                detailReservation.addLocaltion(localtion[0], localtion[1]);
            }
        });

        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.LONGITUDE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String plongitude) {
                detailReservation.getHotel().setLongitude(plongitude);
            }
        });

        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.MAIL).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pMail) {
                detailReservation.getHotel().setMail(pMail);
            }
        });

        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.NAME).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pName) {
                // The name is written twice: once as the reservation's hotel name and once on the
                // hotel object.
                detailReservation.setHotelName(pName);
                detailReservation.getHotel().setName(pName);
            }
        });
        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.PHONE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pPhone) {
                detailReservation.getHotel().setPhone(pPhone);

            }
        });
        hotelinfo.getChild(CAMPOS_DETAIL_RESERVATION_HOTEL_INFO.URL_IMAGE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String pUrlPhotoSmall) {
                detailReservation.getHotel().setUrlPhotoSmall(pUrlPhotoSmall);

            }
        });

        /**
         * Campos de informacion del titular ok
         */
        Element titular = raiz.getChild(CAMPOS_DETAIL_RESERVATION.TITULAR);
        titular.getChild(CAMPOS_DETAIL_RESERVATION_TITULAR.COMMENTS).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String nombre) {
                detailReservation.getTitular().setComments(nombre);

            }
        });

        titular.getChild(CAMPOS_DETAIL_RESERVATION_TITULAR.CONDITION_ACCEPTED).setEndTextElementListener(
                new EndTextElementListener() {

                    @Override
                    public void end(String conditionsAccepted) {
                        detailReservation.getTitular().setConditionsAccepted(conditionsAccepted);
                    }
                });

        titular.getChild(CAMPOS_DETAIL_RESERVATION_TITULAR.EMAIL).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String email) {
                detailReservation.getTitular().setEmail(email);

            }
        });
        titular.getChild(CAMPOS_DETAIL_RESERVATION_TITULAR.GARANTEE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String garantee) {
                detailReservation.getTitular().setGarantee(garantee);

            }
        });
        titular.getChild(CAMPOS_DETAIL_RESERVATION_TITULAR.INVOICE_FISCAL_CODE_NECCESARY).setEndTextElementListener(
                new EndTextElementListener() {

                    @Override
                    public void end(String invoiceFiscalCodeNeccesary) {
                        detailReservation.getTitular().setInvoiceFiscalCodeNeccesary(invoiceFiscalCodeNeccesary);
                    }
                });

        titular.getChild(CAMPOS_DETAIL_RESERVATION_TITULAR.NAME).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String nombre) {
                detailReservation.getTitular().setNombre(nombre);

            }
        });
        titular.getChild(CAMPOS_DETAIL_RESERVATION_TITULAR.PAYMENT_LEVEL_REQUIRED).setEndTextElementListener(
                new EndTextElementListener() {

                    @Override
                    public void end(String paymentLevelRequired) {
                        detailReservation.getTitular().setPaymentLevelRequired(paymentLevelRequired);
                    }
                });

        titular.getChild(CAMPOS_DETAIL_RESERVATION_TITULAR.PHONE).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String movil) {
                detailReservation.getTitular().setMovil(movil);

            }
        });
        titular.getChild(CAMPOS_DETAIL_RESERVATION_TITULAR.SURNAME).setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String apellido) {
                detailReservation.getTitular().setApellido(apellido);

            }
        });

        // Any exception thrown during parsing ends the parse here, including one raised inside a
        // callback. Values set before the failure stay on detailReservation, and an ErrorParser
        // built from the context is recorded.
        try {
            Xml.parse(getHtmlInString(), raiz.getContentHandler());

        } catch (Exception e) {
            e.printStackTrace();
            setmError(new ErrorParser(getmContext()));
        }

    }

    /**
     * Attaches the message map on every call and then returns the reservation. This must follow a
     * parse() that saw the root element, since detailReservation and cancelableMessage are created
     * only there.
     */
    public DetailReservation getDetailReservation() {
        detailReservation.setCancelationMessages(cancelableMessage);
        return detailReservation;
    }

    /**
     * Local names of the children of details/cityTax.
     */
    private interface CAMPOS_CITY_TAX {
        final String EXCLUDED_CITY_TAX = "excludedCityTax";

        final String TAX = "tax";

        final String TAX_MESSAGE = "taxMessage";
    }

    /**
     * Names of the three sections read directly under the root element.
     */
    private interface CAMPOS_DETAIL_RESERVATION {
        final String DETAILS = "details";

        final String HOTEL_INFO = "hotelInfo";

        final String TITULAR = "titular";
    }

    /**
     * Children of details. CURRENCY and the two PRICE names also exist under room, but each
     * getChild matches only at its own level, so the two sets of values do not collide.
     */
    private interface CAMPOS_DETAIL_RESERVATION_DETAILS {
        final String ARRIVAL_DATE = "arrivalDate";

        final String CANCELABLE = "cancelable";

        final String CANCELABLE_MESSAGE = "cancelationMessages";

        final String CANCELED = "canceled";

        final String CITY_TAX = "cityTax";

        final String CURRENCY = "currency";

        final String END_DATE = "endDate";

        final String LOCALIZER = "localizer";

        final String PRICE_AFTER_TAX = "priceAfterTax";

        final String PRICE_BEFORE_TAX = "priceBeforeTax";

        final String ROOMS = "rooms";

        final String ROOM_COUNT = "roomCount";
    }

    /**
     * Names read under details/rooms. ROOM is the repeating element, and the others are its
     * children.
     */
    private interface CAMPOS_DETAIL_RESERVATION_DETAILS_ROOMS {
        final String ADULTS = "adults";

        final String BEDS = "beds";

        final String CATEGORY = "category";

        final String CHILDREN = "children";

        final String CURRENCY = "currency";

        final String PRICE_AFTER_TAX = "priceAfterTax";

        final String PRICE_BEFORE_TAX = "priceBeforeTax";

        final String REGIMEN = "regimen";

        final String ROOM = "room";

        final String SMOKER = "smoker";
    }

    /**
     * Children of hotelInfo. getChild matches local names exactly and case-sensitively, so each
     * string must equal the tag in the response as written.
     */
    private interface CAMPOS_DETAIL_RESERVATION_HOTEL_INFO {

        final String ADDRESS = "address";

        final String DISTANCE_AIRPORT = "distanceAirport";

        final String DISTANCE_CENTRE = "distanceCentre";

        final String DISTANCE_TRAIN = "distanceTrain";

        final String FAX = "fax";

        final String LATITUDE = "latitude";

        final String LOCALITY = "locality";

        final String LOCALTIONS = "localtions";

        final String LONGITUDE = "longitude";

        final String MAIL = "mail";

        final String NAME = "name";

        final String PHONE = "phone";

        final String URL_IMAGE = "urlImage";
    }

    /**
     * Names read under hotelInfo/localtions. LOCATION repeats, and DESCRIPTION and NAME fill slots
     * 0 and 1 of the holder array.
     */
    private interface CAMPOS_DETAIL_RESERVATION_HOTEL_INFO_LOCATIONS {

        final String DESCRIPTION = "description";

        final String LOCATION = "location";

        final String NAME = "name";
    }

    /**
     * Children of titular; NAME here is separate from the hotel and location NAME because the
     * parent path differs.
     */
    private interface CAMPOS_DETAIL_RESERVATION_TITULAR {
        final String COMMENTS = "comments";

        final String CONDITION_ACCEPTED = "conditionsAccepted";

        final String EMAIL = "email";

        final String GARANTEE = "garantee";

        final String INVOICE_FISCAL_CODE_NECCESARY = "invoiceFiscalCodeNeccesary";

        final String NAME = "name";

        final String PAYMENT_LEVEL_REQUIRED = "paymentLevelRequired";

        final String PHONE = "phone";

        final String SURNAME = "surname";
    }

    /**
     * The two children of each inner cancelationMessages element.
     */
    private interface CAMPOS_MENSAJES_CANCELACION {
        final String KEY = "key";
        final String TEXT = "text";
    }

}
