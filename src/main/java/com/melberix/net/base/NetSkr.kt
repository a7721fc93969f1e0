package com.melberix.net.base
