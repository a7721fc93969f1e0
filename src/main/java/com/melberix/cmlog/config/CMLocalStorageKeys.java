/*
 * Declares the single string key used for local storage as a public constant.
 */
package com.melberix.cmlog.config;

/**
 * LocalStorage Key
 */
public class CMLocalStorageKeys {

    public static final String LOCAL_CMLOG_CONFIG = "LOCAL_CMLOG_CONFIG";
}
