package com.melberix.cmlog;

public final class BuildConfig {}
