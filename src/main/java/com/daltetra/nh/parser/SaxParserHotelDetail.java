/*
 * Builds one HotelDetail from an XML string whose root is hotelsRS, using android.sax listeners
 * bound to element paths under the hotels element. parse() first hands the root to the parent,
 * then registers one listener per tag, and only then runs Xml.parse, so every callback fires
 * during that final call in document order. Each nested list (offers, hotel and room services,
 * images, photos, restaurants, conditions) follows one pattern: a start listener stores a fresh
 * object in a field, child text listeners fill that field, and an end listener attaches it to its
 * parent. These fields are the state shared between callbacks, so each child listener relies on
 * its enclosing start listener having run first. Parse failures are recorded through setmError,
 * and the caller reads the result with getHotelDetails after parse() returns.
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
import com.daltetra.nh.model.hoteldetails.HotelCondition;
import com.daltetra.nh.model.hoteldetails.HotelConditions;
import com.daltetra.nh.model.hoteldetails.HotelDetail;
import com.daltetra.nh.model.hoteldetails.HotelImage;
import com.daltetra.nh.model.hoteldetails.HotelService;
import com.daltetra.nh.model.hoteldetails.Offer;
import com.daltetra.nh.model.hoteldetails.Photo;
import com.daltetra.nh.model.hoteldetails.Restaurant;
import com.daltetra.nh.model.hoteldetails.Service;

import org.xml.sax.Attributes;

/**
 * The context, the XML text (getHtmlInString), the error slot (setmError) and parse(RootElement)
 * are not defined here, so they come from SaxPadre or its ancestors.
 */
public class SaxParserHotelDetail extends SaxPadre {

	/**
	 * Object built for the current hotels element. It is replaced at every hotels start, so with
	 * several hotels elements only the last survives, and it stays null until one is seen.
	 */
	private HotelDetail hotelDetail;
	/**
	 * Restaurant under construction. It is added to hotelDetail only if anydatahotel was set while
	 * its element was open.
	 */
	private Restaurant restaurant;
	/**
	 * Current hotelServices/hotelService entry. Its subservice entries are appended from
	 * attributes as each service start tag arrives.
	 */
	private HotelService hotelServiceObj;
	private HotelImage hotelImage;
	/**
	 * Last Service created from a subservices/service start tag. The hotel-service and
	 * room-service paths share it, and each path uses it only inside that start callback.
	 */
	private Service specificService;
	/**
	 * Photo for the current photos/photo element. Its categoryId is filled from child text.
	 */
	private Photo photo;
	/**
	 * Image under construction, shared by two paths: hotelImages/image ends in addHotelImages, and
	 * photos/photo/images ends in addPhoto. Each path creates a fresh object at its own start tag,
	 * so the field holds whichever image element opened most recently.
	 */
	private HotelImage image;
	/**
	 * Current roomServices/roomService entry. It is kept apart from hotelServiceObj so room and
	 * hotel services do not mix, although both use HotelService.
	 */
	private HotelService roomServiceObj;
	/**
	 * Container for the conditions element. It is created at its start tag and handed to
	 * hotelDetail at its end tag.
	 */
	private HotelConditions hotelConditions;
	/**
	 * Current condition entry. Its values grow by one for each values/value element.
	 */
	private HotelCondition hotelCondition;
	/**
	 * Offer for the current offers/offer element. Only its title is filled by this parser.
	 */
	private Offer hotelOffer;
	/**
	 * Datos de hotel
	 */

	private interface CAMPOS_HOTEL {

		/**
		 * Tag names of the direct children of hotels. Interface fields are implicitly public
		 * static final, so these are compile-time constants. NAME is also read as an attribute of
		 * the conditions element.
		 */
		final String HOTELS 					= "hotels";
		final String ADDRESS 					= "address";
		final String BARPRICE 					= "barPrice";
		final String BESTPRICE 					= "bestPrice";
		final String CATEGORY					= "category";
		final String CITY 						= "city";
		final String COUNTRY 					= "country";
		final String CURRENCY_CODE 				= "currencyCode";
		final String DISTANCEFROMCENTER			= "distanceFromCenter";
		final String EXCLUDEDCITYTAX			= "excludedCityTax";
		final String ID 						= "id";
		final String LASTMINUTE					= "lastMinute";
		final String LATITUDE	 				= "latitude";
		final String LONGITUDE 					= "longitude";
		final String MOBILEOFFERING 			= "mobileOffering";
		final String NAME 						= "name";
		final String OFFERS 					= "offers";
		final String RECOMMENDED 				= "recommended";
		final String RESERVEAVAIL 				= "reserveAvail";
		final String RESERVEURL 				= "reserveUrl";
		final String STARS 						= "stars";
		final String STRIKE 					= "strike";
		final String ICONO 						= "icono";
		final String LONGDESCRIPTION 			= "longDescription";
		final String SHORTDESCRIPTION 			= "shortDescription";
		final String TOTALAMOUINTBEFORETAX 		= "totalAmountBeforeTax";
		final String TRIPADVISOR 				= "tripAdvisor";
		final String TRIPADVISORID 				= "tripAdvisorId";
		final String URLPHOTOSMALL 				= "urlPhotoSmall";
		final String WITHTAXES 					= "withTaxes";
		final String DISTANCEAIRPORT 			= "distanceAirport";
		final String DISTANCETRAIN 				= "distanceTrain";
		final String FAX 						= "fax";
		final String HOTERSELVICES 				= "hotelServices";
		final String HOTELIMAGES 				= "hotelImages";
		final String MAIL 						= "mail";
		final String PHONE 						= "phone";
		final String PHOTOS 					= "photos";
		final String RESTAURANTS 				= "restaurants";
		final String BREAKFASTINCLUDED 			= "breakfastIncluded";
		final String IMAGECATEGORY 				= "imageCategory";
		final String ROOMSERVICES 				= "roomServices";
		final String WIFREE 					= "wifree";
		final String CONDITIONS 				= "conditions";
	}

	private interface CAMPOS_HOTEL_SERVICES {

		/**
		 * Tags inside hotelServices/hotelService. ID and NAME are also used as attribute names on
		 * service elements, for both hotel and room services.
		 */
		final String ID 		    = "id";
		final String NAME 			= "name";
		final String HOTELSERVICE 	= "hotelService";
		final String SUBSERVICES 	= "subservices";
	}

	private interface CAMPOS_HOTEL_SUBSERVICES {

		/**
		 * The element inside subservices. It carries its data as id and name attributes rather
		 * than as child text.
		 */
		final String SERVICE 		= "service";
	}

	private interface CAMPOS_HOTEL_OFFERS {

		final String TITLE 			= "title";
		final String DESCRIPTION 	= "description";
		final String KEY 			= "key";
		final String OFFER 			= "offer";
	}

	private interface CAMPOS_HOTEL_PHOTOS {

		/**
		 * Tags on the photos path. URLBIG and URLSMALL hold the same strings as in
		 * CAMPOS_HOTEL_IMAGES, so either group matches the same elements.
		 */
		final String CATEGORYID 	= "categoryId";
		final String PHOTO 			= "photo";
		final String IMAGES 		= "images";
		final String URLSMALL 		= "urlSmall";
		final String URLBIG 		= "urlBig";
	}

	private interface CAMPOS_HOTEL_IMAGES {
		/**
		 * Tags under hotelImages/image. NAME is also used for the name child of
		 * photos/photo/images.
		 */
		final String IMAGE 			= "image";
		final String IMAGES 		= "images";
		final String URLSMALL 		= "urlSmall";
		final String URLBIG 		= "urlBig";
		final String NAME 			= "name";
	}

	private interface CAMPOS_HOTEL_RESTAURANTS {

		/**
		 * Every restaurant child is read as text and stored only when it is non-empty.
		 */
		final String RESTAURANT	 	= "restaurant";
		final String NAME			= "name";
		final String CUISINETYPE 	= "cuisineType";
		final String PRICE 			= "price";
		final String SERVICES 		= "services";
		final String URLIMAGE 		= "urlImage";
		final String OURCUISINE 	= "ourCuisine";
		final String HOWTORESERVE 	= "howToReserve";
	}

	private interface CAMPOS_HOTEL_ROOMSERVICES {

		/**
		 * Room services mirror hotel services: id and name arrive as child text, and
		 * subservices/service entries are looked up with the CAMPOS_HOTEL_SERVICES and
		 * CAMPOS_HOTEL_SUBSERVICES constants.
		 */
		final String ROOMSERVICE 	= "roomService";
		final String ID 			= "id";
		final String NAME 			= "name";
		final String SERVICES 		= "services";
	}

	private interface CAMPOS_HOTEL_CONDITIONS {

		/**
		 * conditions contains repeated condition elements, each turned into one HotelCondition.
		 */
		final String CONDITION 	= "condition";
	}

	private interface CAMPOS_HOTEL_CONDITION {


		/**
		 * Children of a condition. Each value sits inside values, so VALUE is matched two levels
		 * below condition.
		 */
		final String ID 			= "id";
		final String NAME 			= "name";
		final String VALUES			= "values";
		final String VALUE 			= "value";

	}

	/**
	 * Set when any child of the current restaurant has non-empty text. It is reset at each
	 * restaurant start, so data from one restaurant cannot let a later empty one through.
	 */
	private boolean anydatahotel 				= false;

	/**
	 * Only hands the context and XML to the parent. Nothing is parsed until parse() is called.
	 */
	public SaxParserHotelDetail(Context context, String xmlToParse) {
		super(context, xmlToParse);
	}

	/**
	 * Must run before getHotelDetails. Registering listeners and parsing happen in the same call,
	 * and each call builds a new RootElement and starts from a fresh hotels object.
	 */
	public void parse() {
		// The document root must be named hotelsRS with no namespace. android.sax rejects any
		// other root by throwing during Xml.parse, which ends in the catch below.
		RootElement raiz 							= new RootElement("hotelsRS");

		// The parent receives the root before any hotel listeners are added, and all of this
		// happens before Xml.parse runs.
		super.parse(raiz);

		// Elements are matched by local name relative to their parent. The same tag, such as name,
		// therefore routes to different listeners at the hotels, hotelService, image, restaurant
		// or condition level.
		final Element hotelDetails 					= raiz.getChild(CAMPOS_HOTEL.HOTELS);

		hotelDetails.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				// Each hotels start replaces the previous object, and every setter below writes
				// into this one.
				hotelDetail 						= new HotelDetail();
			}
		});

		// Simple fields: each setter receives the element's text as a String with no conversion,
		// so prices, coordinates and flags stay as text. A tag missing from the XML leaves its
		// field untouched, because no child is marked as required.
		hotelDetails.getChild(CAMPOS_HOTEL.ADDRESS).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setAddress(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.BARPRICE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setBarPrice(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.BESTPRICE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setBestPrice(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.CATEGORY).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setCategory(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.CITY).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setCity(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.COUNTRY).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setCountry(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.CURRENCY_CODE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setCurrencyCode(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.DISTANCEFROMCENTER).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setDistanceFromCenter(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.EXCLUDEDCITYTAX).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setExcludedCityTax(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.ID).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setId(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.LASTMINUTE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setLastMinute(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.LATITUDE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setLatitude(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.LONGITUDE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setLongitude(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.MOBILEOFFERING).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setMobileOffering(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.NAME).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setName(body);
			}
		});

		final Element offers 						= hotelDetails.getChild(CAMPOS_HOTEL.OFFERS);
		// title is matched only inside offers/offer, so the offer listeners never see a title
		// placed elsewhere.
		final Element offer 						= offers.getChild(CAMPOS_HOTEL_OFFERS.OFFER);

		offer.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				hotelOffer		 					= new Offer();
			}
		});

		// Attaches the offer at its closing tag, after the title listener has filled it. There is
		// one addOffer call per offer element.
		offer.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				hotelDetail.addOffer(hotelOffer);
			}
		});

		offer.getChild(CAMPOS_HOTEL_OFFERS.TITLE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotelOffer.setTitle(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.RECOMMENDED).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setRecommended(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.RESERVEAVAIL).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setReserveAvail(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.RESERVEURL).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotelDetail.setReserveURL(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.STARS).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setStars(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.STRIKE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setStrike(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.ICONO).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotelDetail.setIcono(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.TOTALAMOUINTBEFORETAX).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotelDetail.setTotalAmountBeforeTax(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.TRIPADVISOR).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				// The tripAdvisor text is stored through setTripAdvisorPercent.
				hotelDetail.setTripAdvisorPercent(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.TRIPADVISORID).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotelDetail.setTripAdvisorId(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.URLPHOTOSMALL).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotelDetail.setUrlPhotoSmall(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.WITHTAXES).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotelDetail.setWithTaxes(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.DISTANCEAIRPORT).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotelDetail.setDistanceAirport(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.DISTANCETRAIN).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotelDetail.setDistanceTrain(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.FAX).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				hotelDetail.setFax(body);
			}
		});

		final Element hotelServices 			= hotelDetails.getChild(CAMPOS_HOTEL.HOTERSELVICES);

		final Element hotelService 				= hotelServices.getChild(CAMPOS_HOTEL_SERVICES.HOTELSERVICE);

		// Creates the entry before any of its id, name or service children fire, because SAX
		// reports the start tag first.
		hotelService.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {

				hotelServiceObj 				= new HotelService();

			}
		});

		hotelService.getChild(CAMPOS_HOTEL_SERVICES.ID).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelServiceObj.setId(body);
			}
		});

		hotelService.getChild(CAMPOS_HOTEL_SERVICES.NAME).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelServiceObj.setName(body);
			}
		});

		final Element subservices 				= hotelService.getChild(CAMPOS_HOTEL_SERVICES.SUBSERVICES);

		final Element service 					= subservices.getChild(CAMPOS_HOTEL_SUBSERVICES.SERVICE);

		// Service data comes from the start tag's attributes. SAX Attributes.getValue returns null
		// for an absent attribute, so a service without id or name passes null to that setter.
		service.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {

				specificService 				= new Service();

				specificService.setName(attributes.getValue(CAMPOS_HOTEL_SERVICES.NAME));

				specificService.setId(attributes.getValue(CAMPOS_HOTEL_SERVICES.ID));

				// The service is attached at its start tag. Nothing listens inside service, so any
				// children it has are not read.
				hotelServiceObj.addService(specificService);
			}
		});

		// Adds the hotel service after all its children, including every subservice, have been
		// read.
		hotelService.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				hotelDetail.addHotelService(hotelServiceObj);
			}
		});

		final Element hotelImagesElement		= hotelDetails.getChild(CAMPOS_HOTEL.HOTELIMAGES);

		final Element hotelImageElement			= hotelImagesElement.getChild(CAMPOS_HOTEL_IMAGES.IMAGE);

		// Creates a fresh image for each hotelImages/image. Its text children then set name,
		// urlBig and urlSmall.
		hotelImageElement.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {

				image 							= new HotelImage();

			}
		});

		hotelImageElement.getChild(CAMPOS_HOTEL_IMAGES.NAME).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				image.setName(body);
			}
		});

		hotelImageElement.getChild(CAMPOS_HOTEL_IMAGES.URLBIG).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				image.setUrlBig(body);
			}
		});

		hotelImageElement.getChild(CAMPOS_HOTEL_IMAGES.URLSMALL).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				image.setUrlSmall(body);
			}
		});

		// Images from this path go to addHotelImages, while the photos path below sends the same
		// type to addPhoto.
		hotelImageElement.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				hotelDetail.addHotelImages(image);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.LONGDESCRIPTION).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setLongDescription(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.MAIL).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setMail(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.PHONE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setPhone(body);
			}
		});
		
		final Element hotelPhotos 				= hotelDetails.getChild(CAMPOS_HOTEL.PHOTOS);

		final Element hotelPhoto					= hotelPhotos.getChild(CAMPOS_HOTEL_PHOTOS.PHOTO);

		hotelPhoto.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {

				// Starts a Photo for each photos/photo element. Only categoryId is read into it.
				photo 							= new Photo();

			}
		});

		hotelPhoto.getChild(CAMPOS_HOTEL_PHOTOS.CATEGORYID).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				photo.setCategoryId(body);
			}
		});

		// The images element inside photo is treated as a single image, so each images element
		// yields one HotelImage.
		final Element images 					= hotelPhoto.getChild(CAMPOS_HOTEL_PHOTOS.IMAGES);

		// Reassigns the shared image field. Any image from hotelImages was already added at its
		// own end tag, so replacing the reference here loses nothing.
		images.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {

				image 							= new HotelImage();

			}
		});

		images.getChild(CAMPOS_HOTEL_IMAGES.NAME).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				image.setName(body);
			}
		});

		images.getChild(CAMPOS_HOTEL_PHOTOS.URLBIG).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				image.setUrlBig(body);
			}
		});

		images.getChild(CAMPOS_HOTEL_PHOTOS.URLSMALL).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				image.setUrlSmall(body);
			}
		});

		// Example: a photos element holding two photo elements, each with one images child, gives
		// two addPhoto calls in document order.
		images.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				hotelDetail.addPhoto(image);
			}
		});

		final Element hotelRestaurants 			= hotelDetails.getChild(CAMPOS_HOTEL.RESTAURANTS);

		final Element hotelRestaurant 			= hotelRestaurants.getChild(CAMPOS_HOTEL_RESTAURANTS.RESTAURANT);

		// Creates a new restaurant and clears the flag for each restaurant element.
		hotelRestaurant.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {

				restaurant 	= new Restaurant();

				anydatahotel 								= false;

			}
		});

		hotelRestaurant.getChild(CAMPOS_HOTEL_RESTAURANTS.CUISINETYPE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				// Only the exact empty string is skipped, so text made only of whitespace still
				// counts as data and sets the flag.
				if(!body.equals("")){

					restaurant.setCuisineType(body);
					anydatahotel 										= true;
				}
			}
		});

		hotelRestaurant.getChild(CAMPOS_HOTEL_RESTAURANTS.NAME).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				if(!body.equals("")){

					restaurant.setName(body);
					anydatahotel 										= true;
				}
			}
		});

		hotelRestaurant.getChild(CAMPOS_HOTEL_RESTAURANTS.PRICE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				if(!body.equals("")){

					restaurant.setPrice(body);
					anydatahotel 										= true;
				}
			}
		});

		hotelRestaurant.getChild(CAMPOS_HOTEL_RESTAURANTS.SERVICES).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				if(!body.equals("")){

					restaurant.setServices(body);
					anydatahotel 										= true;
				}
			}
		});

		hotelRestaurant.getChild(CAMPOS_HOTEL_RESTAURANTS.URLIMAGE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				if(!body.equals("")){

					restaurant.setUrlImage(body);
					anydatahotel 										= true;
				}
			}
		});

		hotelRestaurant.getChild(CAMPOS_HOTEL_RESTAURANTS.OURCUISINE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				if(!body.equals("")){

					restaurant.setOurCuisine(body);
					anydatahotel 										= true;
				}
			}
		});

		hotelRestaurant.getChild(CAMPOS_HOTEL_RESTAURANTS.HOWTORESERVE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				if(!body.equals("")){

					restaurant.setHowToReserve(body);
					anydatahotel 										= true;
				}
			}
		});

		hotelRestaurant.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {

				// Example: a restaurant whose name and price are empty but whose cuisineType has
				// text is added. One whose seven children are all empty or absent is dropped.
				if(anydatahotel){

					hotelDetail.addRestaurant(restaurant);
				}
			}
		});

		final Element hotelRoomServices 		= hotelDetails.getChild(CAMPOS_HOTEL.ROOMSERVICES);

		final Element hotelRoomService 			= hotelRoomServices.getChild(CAMPOS_HOTEL_ROOMSERVICES.ROOMSERVICE);

		// Room services use their own field and addRoomService, but the same HotelService and
		// Service types as hotel services.
		hotelRoomService.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {

				roomServiceObj 				= new HotelService();

			}
		});

		hotelRoomService.getChild(CAMPOS_HOTEL_ROOMSERVICES.ID).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				roomServiceObj.setId(body);
			}
		});

		hotelRoomService.getChild(CAMPOS_HOTEL_ROOMSERVICES.NAME).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				roomServiceObj.setName(body);
			}
		});

		// Reuses the hotel-service tag constants because room service XML nests
		// subservices/service in the same way.
		final Element roomSubservices 			= hotelRoomService.getChild(CAMPOS_HOTEL_SERVICES.SUBSERVICES);

		final Element roomService 				= roomSubservices.getChild(CAMPOS_HOTEL_SUBSERVICES.SERVICE);

		// Same as the hotel-service path, except the id is set before the name. The order has no
		// effect because both values come from the same attributes.
		roomService.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {

				specificService 				= new Service();
				specificService.setId(attributes.getValue(CAMPOS_HOTEL_SERVICES.ID));
				specificService.setName(attributes.getValue(CAMPOS_HOTEL_SERVICES.NAME));

				roomServiceObj.addService(specificService);

			}
		});

		hotelRoomService.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				hotelDetail.addRoomService(roomServiceObj);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.SHORTDESCRIPTION).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setShortDescription(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.BREAKFASTINCLUDED).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setBreakfastIncluded(body);
			}
		});

		hotelDetails.getChild(CAMPOS_HOTEL.WIFREE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelDetail.setWiFree(body);
			}
		});

		final Element conditions 			= hotelDetails.getChild(CAMPOS_HOTEL.CONDITIONS);
		
		// The conditions name comes from an attribute, not a child element. The container exists
		// before any condition child fires.
		conditions.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {

				hotelConditions 			= new HotelConditions();
				hotelConditions.setName(attributes.getValue(CAMPOS_HOTEL.NAME));

			}
		});

		final Element condition 			= conditions.getChild(CAMPOS_HOTEL_CONDITIONS.CONDITION);

		// Creates a new condition for each condition element. Its id and name arrive as child
		// text.
		condition.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {

				hotelCondition	 			= new HotelCondition();

			}
		});

		condition.getChild(CAMPOS_HOTEL_CONDITION.ID).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelCondition.setId(body);
			}
		});

		condition.getChild(CAMPOS_HOTEL_CONDITION.NAME).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelCondition.setName(body);
			}
		});

		// Each value inside values is appended. Example: values holding three value elements gives
		// three addValue calls in that order.
		condition.getChild(CAMPOS_HOTEL_CONDITION.VALUES).getChild(CAMPOS_HOTEL_CONDITION.VALUE).setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {

				hotelCondition.addValue(body);
			}
		});

		// Adds the condition to the current container at its closing tag.
		condition.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {

				hotelConditions.addCondition(hotelCondition);
			}
		});

		// Hands the filled container to hotelDetail. A second conditions element would replace the
		// first with its own container.
		conditions.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {

				hotelDetail.setConditions(hotelConditions);

			}
		});

		try {

			// Runs every registered listener synchronously on this thread, in document order,
			// driven by the root's content handler.
			Xml.parse(getHtmlInString(), raiz.getContentHandler());

		} catch (Exception e) {
			// Any exception is caught here, including one thrown from inside a listener. The error
			// is stored for the caller, and whatever hotelDetail held at that point is kept.
			e.printStackTrace();
			setmError(new ErrorParser(getmContext()));
		}
	}

	/**
	 * Returns the object built for the last hotels element, which may be partly filled after an
	 * error. It is null if parse() never ran or no hotels element appeared.
	 */
	public HotelDetail getHotelDetails() {
		return hotelDetail;
	}
}
