package com.callera.cutils;

public final class BuildConfig {
}
