package com.fenviza.inrestoc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenviza.momoiam";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "momoiam";
  public static final int VERSION_CODE = 75;
  public static final String VERSION_NAME = "1.0.75";
  public static final String COMPANY_GROUP_ID = "5eeb636768bbafb5db4b26b3";
  public static final String COUNTRY_CODE = "91";
  public static final String COUNTRY_ISO = "IND";
  public static final String CURRENCY_CODE = "BHD";
  public static final String DEFAULT_REST_ID = "583d3057039d5d6d7e5fc625";
  public static final String ENVIRONMENT = "test";
  public static final String GATEWAY_REGION = "ASIA_PACIFIC";
  public static final String REST_ID = "583d3057039d5d6d7e5fc625";
  public static final String REST_UNIQUE_ID = "miak_";
  public static final String SERVER_URL = "https://order.foodorder.example";
  public static final boolean IS_ALTERNATE_FLOW_ENABLED = false;
  public static final boolean IS_COST_ESTIMATION_ENABLED = false;
  public static final boolean INFO_DIALOG = false;
  public static final boolean PAYTM_PROD = true;
  public static final boolean PICK_DEFAULT_DELIVERY_LOC = true;
}
