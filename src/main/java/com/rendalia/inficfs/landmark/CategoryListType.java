/*
 * Gson type token for a list of string-keyed maps, holding a reference to its LandmarkFormFragment
 * owner.
 */
package com.rendalia.inficfs.landmark;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class CategoryListType extends TypeToken<ArrayList<HashMap<String, Object>>> {

	final LandmarkFormFragment owner;

	CategoryListType(LandmarkFormFragment owner) {
		this.owner = owner;
	}
}
