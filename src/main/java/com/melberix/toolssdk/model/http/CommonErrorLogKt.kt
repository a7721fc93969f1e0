package com.melberix.toolssdk.model.http
