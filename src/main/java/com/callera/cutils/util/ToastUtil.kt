/*
 * Private constructor, with a message string and an empty nested Builder.
 */
package com.callera.cutils.util

class ToastUtil private constructor(){

    private var message = ""

    class Builder{


    }

}
