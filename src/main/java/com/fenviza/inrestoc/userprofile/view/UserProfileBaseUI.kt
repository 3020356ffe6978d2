package com.fenviza.inrestoc.userprofile.view

class UserProfileBaseUI {

    /** phone holds the country code in front of the number, as "919876543210". */
    class CustomerDetails(val name: String?, val phone: String?)
}
