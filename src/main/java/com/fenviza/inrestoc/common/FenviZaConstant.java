/*
 * Holds the app's shared names and numbers: fragment tags, request, source and fragment codes,
 * offline database and table names, and the string keys used for stored and parsed data. All
 * members are static, so every class reads one shared copy without creating an instance. Fields
 * declared static final with a literal are compile-time constants that Java copies into each class
 * using them, so changing one means recompiling those classes. The non-final fields are ordinary
 * shared state that any code can reassign at runtime, and every later reader sees the new value.
 * Two flags take their starting values from BuildConfig when this class loads.
 */
package com.fenviza.inrestoc.common;

import com.fenviza.inrestoc.BuildConfig;

public class FenviZaConstant {

    public static final String LOCATION_FRAGMENT_TAG = "LOCATION_FRAGMENT_TAG", SELECT_OUTLET_FRAGMENT_TAG = "SELECT_OUTLET_FRAGMENT_TAG";
    public static final String MENU_FRAGMENT_TAG = "MENU_FRAGMENT_TAG";
    public static final String DIRECTION_FRAGMENT_TAG = "DIRECTION_FRAGMENT_TAG";
    public static final String REVIEWS_FRAGMENT_TAG = "REVIEWS_FRAGMENT_TAG";
    public static final String PHOTOS_FRAGMENT_TAG = "PHOTOS_FRAGMENT_TAG";
    public static final String PHOTOS_DETAILS_FRAGMENT_TAG = "PHOTOS_DETAILS_FRAGMENT_TAG";
    public static final String HOME_FRAGMENT_TAG = "HOME_FRAGMENT_TAG";

    //Order Fragment
    public static final String ORDER_FRAGMENT_TAG = "ORDER_FRAGMENT_TAG";
    public static final String ORDER_DETAILS_FRAGMENT_TAG = "ORDER_DETAILS_FRAGMENT_TAG";
    public static final String FEEDBACK_FRAGMENT_TAG = "FEEDBACK_FRAGMENT_TAG";

    //Menu Fragment
    public static final String MENUCART_FRAGMENT_TAG = "MENUCART_FRAGMENT_TAG";

    //Reservation Fragment
    public static final String RESERVATION_FRAGMENT_TAG = "RESERVATION_FRAGMENT_TAG";

    //User Profile Fragment
    public static final String USER_PROFILE_FRAGMENT_TAG = "USER_PROFILE_TAG";

    //User Timeline Fragment
    public static final String USER_TIMELINE_FRAGMENT_TAG = "USER_TIMELINE_FRAGMENT_TAG";

    //Delivery Fragment
    public static final String DELIVERY_ADDRESS_FRAGMENT = "DELIVERY_ADDRESS_FRAGMENT";
    public static final String DELIVERY_FRAGMENT = "DELIVERY_FRAGMENT";

    //Loyalty Fragment
    public static final String LOYALTY_FRAGMENT_TAG = "LOYALTY_FRAGMENT_TAG";
    public static final String LOYALTY_INFO = "loyaltyInfo";
    /**
     * FENVIZA_C shares this declaration with request codes 101 to 105. The five REQ_CODE values
     * differ from each other, so a handler that receives one of them can tell which request
     * returned.
     */
    public static final int FENVIZA_C = 3, REQ_CODE_SEARCH = 102, REQ_CODE_GALLERY = 101, REQ_CODE_TAKE_PHOTO = 103, REQ_CODE_CROP_PHOTO = 104, REQ_CODE_GPS = 105;
    public static final String FUTURERSV_FRAGMENT_TAG = "FUTURERSV_FRAGMENT_TAG";
    public static final String CATERING_FRAGMENT_TAG = "CATERING_FRAGMENT_TAG";
    /**
     * This is its own literal rather than a reference to BuildConfig.COUNTRY_CODE, so the two
     * agree only while both literals hold the same text.
     */
    public final static String COUNTRY_CODE = "91";

    //Buzz Fragment
    public static final String BUZZ_FRAGMENT_TAG = "BUZZ_FRAGMENT_TAG";

    //Camera Document Fragment
    public static final String CDT_FRAGMENT_TAG = "CDT_FRAGMENT_TAG";

    //Buzz Genie Fragment
    public static final String BUZZ_GENIE_FRAGMENT_TAG = "BUZZ_GENIE_FRAGMENT_TAG";

    /**
     * Values are not unique across this declaration. DINE_OUT_INTG_FB and FOOD_PANDA_INTG are both
     * 5, and FENVIZA_C_FB and FENVIZA_WEB_WIDGET are both 2. An int compared against these
     * constants cannot tell such pairs apart by value alone. The fragment IDs sit in the 9001 to
     * 9008 range, clear of the small source codes.
     */
    public static final int DINE_OUT_INTG = 4,
            DINE_OUT_INTG_FB = 5,
            FOOD_PANDA_INTG = 5,
            FOOD_PANDA_INTG_FB = 6,
            INRESETO_IOSAPP = 7,
            INRESETO_IOSAPP_FB = 3,
            INRESETO_IOSTAB = 8,
            INRESETO_IOSTAB_FB = 4,
            FACEBOOK = 9,
            FENVIZA_C_FB = 2,
            GUEST_APP = 10,
            CTRL_DASHBOARD = 11,
            SOURCE_TABLET = 0,
            FENVIZA_WEB_WIDGET = 2,
            FENVIZA_ADMIN_WEB = 1,
            addnewDeliveryFragmentID = 9001,
            menuCartFragmentID = 9005,
            selectLocationFragmentID = 9006,
            photosDetailsFragmentID = 9008,
            selectDeliveryOutletFragmentID = 9007,
            BITE_QUEST = 6;
    /**
     * As a final int it is inlined wherever it is used, so callers keep 10 until they are
     * recompiled.
     */
    public static final int PHNO_LENGTH = 10;
    /**
     * These start with the same text as BuildConfig's REST_ID, DEFAULT_REST_ID, SERVER_URL and
     * REST_UNIQUE_ID. They are not final, so code that reassigns one at runtime changes it for
     * every later reader, while BuildConfig keeps its original value.
     */
    public static String
            RestaurantID = "583d3057039d5d6d7e5fc625",
            DefaultRestaurantID = "583d3057039d5d6d7e5fc625",
            serverURL = "https://order.foodorder.example",
            RestaurantUniqueID = "miak_";
    public static final String OFFLINE_FOLDER_NAME = "offline";

    /**
     * Offline database constants
     */

    public static final String
            DATABASE_NAME = "FenviZaC",
            CUSTOMER_TABLE = "customer_table",
            DELIVERYADDRESS_TABLE = "deliveryaddress_table",
            LOCATION = "location",
            TABLENAMES = "table",
            RESTO_CITY = "restocity",
            MENUCART_TABLE = "menucart_table",
            MENU_CUSTOMIZATION = "menuCustomizations_table",
            MENU_ADDONS = "menuAddOns_table",
            CUSTOMIZATION_ITEMS = "custItems_table",
            ORDER_BILLING = "billing_table",
            GUEST_BILL = "bill";




    //Google Api Project Number
    public static String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static String PROFILE_PATH = "profile_path";

    public static final int DATABASE_VERSION = 8;

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. This fits in an int, but
     * multiplying it by 25 or more in int arithmetic overflows past 2,147,483,647, so multi-day
     * spans need long math.
     */
    public static final int timeinmillis = 86400000;

    public static String MENUVERSION = "menuVersion";
    /**
     * Both keys are non-final, unlike TABS and the keys below it, so their text can change at
     * runtime.
     */
    public static String
            OO_MENU_VERSION = "ooMenuVersion",
            NEW_APP_CONFIG = "NEW_APP_CONFIG";
    public static final String TABS = "b2cTabs";
    public static final String SOCIAL = "b2cSocial";
    public static final String CONNECT_SID = "connect.sid";
    public static final String MNGNUMS = "mgrnums";
    public static final String GENIEMNGNUMS = "geniemgrnums";
    public static final String BOOKING_SLOT_LIMIT= "bookingcapacity";

    /**
     * Holds the same string as IMG, so a lookup made with either constant matches the other.
     */
    public static String IMAGE_URL = "image";

    public static String IS_COMBO = "isCombo";
    public static String
            FCM_ID = "fcmID",
            B2CAPPCONFIG = "b2cappconf",
            HOME_BANNERS = "homebanners",
            IS_BILLING_DETAILS_FETCHED = "IS_BILLING_DETAILS_FETCHED",
            IS_TABLE_LIST_FETCHED = "IS_TABLE_LIST_FETCHED";

    public static final String ITEM_TAX = "item_tax",
            RESERVATION_LIST = "reservationList",
            HOLIDAYS = "holidays";

    /**
     * This is a mutable default of 99 guests; code that assigns it changes the limit seen by every
     * later reader.
     */
    public static int maxPax = 99;

    public static String RESTOS = "restos", RESTOS_CONF = "restaurantConf", CATEGORY_JSON = "category_json", B2C_CATEGORY_JSON = "b2c_category_json";

    public static String BANNER_FETCH = "BANNER_FETCH";

    public static String BANNER = "banner";

    public static String TABS_TEXT = "TABS_TEXT";

    /**
     * This REST_ID is only the key name "restId". BuildConfig.REST_ID is a different field holding
     * an identifier, so a class that uses both must qualify which one it means.
     */
    public static String

            IS_AVAIL = "is_avail",
            MENU_TYPE = "menu_type",
            FOOD_TYPE = "food_type",
            SPICE = "spicy_index",
            QUANTITY = "quantity",
            STOCK = "stock",
            REST_ID = "restId",
            REST_NAME = "restroName",
            REST_CITY = "restCity",
            LAST_KNOWN_CITY = "last_known_city",
            MDA_COST = "mda",
            TORQUS_WLA = "torquswla",

    ORDER_HARD_OFF = "order_hardoff",
            TITLE = "title",
            ADDONS = "addons",
            COST = "cost",
            FEATURED_ITEM = "featured_item";
    public static String POS_ITEM_ID = "pos_itemId";
    public static String POS_IDINE_CODE = "pos_idine_sitemCode";
    public static String POS_IDINE_UOM = "pos_idine_uom";
    public static String GUEST_COMMENT = "guestcomment";


    public static String BVG_TYP_1 = "beverageType1";
    public static String BVG_TYP_2 = "beverageType2";
    public static String BILLING = "billingInfo";
    /**
     * These copy the BuildConfig booleans once, when this class is initialised. Later assignments
     * change only these fields, never BuildConfig.
     */
    public static boolean isAlternateFlowEnabled = BuildConfig.IS_ALTERNATE_FLOW_ENABLED;
    public static boolean isCostEstimationEnabled = BuildConfig.IS_COST_ESTIMATION_ENABLED;



    public static String RESTO_NAMES = "restonames";

    public static String NEXT_FRAGMENT = "NEXT_FRAGMENT";


    /**
     * DELIVERY_CHARGE holds "cost", the same text as COST, so both address one key.
     */
    public static String DELIVERY_THRESHOLD = "deliveryThreshold",

    DELIVERY_CHARGE = "cost", FB_ID = "fb";

    public static String PAYMENT_SUPPORT = "paymentSupport";
    /**
     * These three are final, unlike most keys here, so they are fixed when the class is compiled.
     */
    public static final String PAY_RESERVE_ENABLE = "payrsrv";
    public static final String MIN_PAX = "minrsrvpax";
    public static final String PAX_LIMIT = "payrsrvpax";
    public static String AREA_NAME = "area";

    public static String INS_ID = "ins";

    public static String TA_ID = "ta";

    public static String TW_ID = "tw";

    public static String WAPP = "wapp";

    public static String EXPEDITION = "expedition",

    LOCALITY = "locality";

    public static String CONTACT_NUMBERS = "contactnos";

    public static String COUPON_RESPONSE = "coupon_response";

    public static String CUSTOMIZED_TEXT = "customizedText";

    public static String CUSTOMIZED_IMAGE_URL = "customizedImgUrl";

    public static String RATING_VAL = "rating_val";

    public static String RATING_COUNT = "rating_count";


    public static String PHONE_NUMBER_DIGITS = "digits";

    public static String AVAIL_TIME = "avail_time";

    public static String NOTIFICATION_STATUS = "notifiedStatus";

    public static String COUNTRY_INFO = "countryInfo";

    public static String COD_CUSTOM_TEXT = "codcustomtext";

    public static String DELIVERY_ADDRESSES = "deliveryAddresses";

    public static String DESC = "description";

    public static final int NOTIFY_GET_B2C_DATA = 100;

    public static String IMG = "image";

    public static final int ACTIVITY_RESULT_APP_UPDATE = 8192;

    public static String CTG_NAME = "categoryName";

    public static String CUISINE = "cuisine";

    public static String CTG_RATING = "categoryRating";

    /**
     * These hold key names only, never the on or off state of a payment option; the state comes
     * from whatever data is looked up with these keys.
     */
    public static String DC_CHECK = "dcCheck",

            MDA_CHECK = "mdaCheck",
    PRICE_FLAG = "priceFlag",

    TIMINGS = "timings",

    CREDIMAX_ENABLED = "credimaxenabled",

    PAYTM_ENABLED = "paytmEnabled",

    PAYU_ENABLED = "payuenabled",

    RAZORPAY_ENABLED = "razorpayenabled",

    PAYTABS_ENABLED = "paytabsenabled",

    PAYPAL_ENABLED = "paypalenabled";

    /**
     * ROUND_OFF is non-final, so code can change the shared value at runtime.
     */
    public static int ROUND_OFF = 2;
    public static String REGISTER_TIME = "registerTime";

    public static String isPaypalCurrencyCode = "AED";

    public static String TIMETOREADY = "time_to_ready";

    public static String SERVER_TIME = "SERVER_TIME";

    public static String GUEST_COUNT = "guestcount",
            GUEST_PREF_RESID = "_id",
            GUEST_PREF_REFER = "feedbackrefer",
            GUEST_PREF_FB_VERSION = "fb_version";

    /**
     * These are final, unlike the guest keys just above, so reassignment is refused at compile
     * time.
     */
    public static final String RESERVATION_STATUS = "rsrvStatus",
            GUEST_PREF_FBEXP = "fbexp", GUEST_PREF_FB_OPTQS = "fboptqs";

    /**
     * Read as a java.text.DecimalFormat pattern, "#0.00" prints at least one integer digit and
     * exactly two decimals. For example, 5 prints as "5.00", 0.5 as "0.50" and 1234.567 as
     * "1234.57".
     */
    public static String
            FEEDBACKQ = "feedbackq",
            DISCOUNT = "discount",
            DECIMAL_FORMAT = "#0.00",
    FEEDBACKKNWOPT = "feedbackknowoptions";

    public static final String DISCOUNT_PAY_RSRV = "discountpayrsrv";


    public static String FEEDBACK_DYN_Q = "dynamicfeedbackq";

    /**
     * Both keys are non-final Strings, so their text can change at runtime like the other mutable
     * keys.
     */
    public static String RES_TIME = "reservedTime",
            SEATED_TIME = "seatedTime";

    /**
     * The value is a bare file name with no folder part.
     */
    public static String CUSTOM_FONT = "Montserrat-Regular.ttf";


}
