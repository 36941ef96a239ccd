/*
 * Stores each incoming JSON node in the owning listing view under the view's last tag, then
 * returns Unit.
 */
package listing;

import java.util.ArrayList;

import collections.ListUtils;

import core.Unit;

import functions.UnaryFunction;

import json.JsonNode;

public final class ListHeadHandler implements UnaryFunction {
    public final ListingView owner;

    public ListHeadHandler(ListingView listingView) {
        this.owner = listingView;
    }

    @Override
    public final Object invoke(Object obj) {
        JsonNode node = (JsonNode) obj;
        ListingView listingView = owner;
        // The tags field is cast to ArrayList, so another list type throws ClassCastException
        // here.
        listingView.putNode(node, (String) ListUtils.last((ArrayList) listingView.tags));
        return Unit.INSTANCE;
    }
}
