/*
 * Empty final data class with no fields or methods.
 */
package com.prinetia.xzz.adapter.recycler.example;

public final class RecommendData {
}
