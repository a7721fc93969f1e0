/*
 * Empty final subclass of RVBaseAdapter with no members of its own.
 */
package com.prinetia.xzz.adapter.recycler.example;

import com.prinetia.xzz.adapter.recycler.RVBaseAdapter;

public final class RecommendAdapter<RecommendData> extends RVBaseAdapter {

}
