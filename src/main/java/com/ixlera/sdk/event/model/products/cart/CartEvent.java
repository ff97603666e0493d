/*
 * Shared base for cart events that stores the SKU, final unit price and quantity in the inherited
 * params map under fixed key names. Its setters add optional product details under further
 * reserved keys. The constructor checks the map left by super before writing, so a caller key can
 * never silently take one of these names.
 */
package com.ixlera.sdk.event.model.products.cart;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.model.UnitPrice;

import java.util.List;

abstract class CartEvent extends Event {
	CartEvent(String type, String uid, String sku, UnitPrice finalUnitPrice, int quantity, TrackerParams params) {
		super(type, uid, params);

		// Each reserved key is tested against the map as super left it; a caller key such as "sku"
		// would be overwritten below, so it throws instead.
		for (Params p : CartEvent.Params.values()) {
			if (this.params.containsKey(p.getKeyName())) {
				throw new IllegalArgumentException("Param key: " + p + " is reserved for this type of event. Please choose different key name.");
			}
		}

		// The required values are written only after the check passes; quantity is stored boxed as
		// an Integer.
		this.params.put(Params.SKU.getKeyName(), sku);
		this.params.put(Params.FINAL_UNIT_PRICE.getKeyName(), finalUnitPrice);
		this.params.put(Params.QUANTITY.getKeyName(), quantity);
	}

	/**
	 * Each setter writes straight into params, replacing any earlier value under that key.
	 */
	public void setCategories(List<String> categories) {
		params.put(Params.CATEGORIES.getKeyName(), categories);
	}

	public void setCategory(String category) {
		params.put(Params.CATEGORY.getKeyName(), category);
	}

	public void setDiscountedPrice(UnitPrice discountedPrice) {
		params.put(Params.DISCOUNTED_UNIT_PRICE.getKeyName(), discountedPrice);
	}

	public void setName(String name) {
		params.put(Params.NAME.getKeyName(), name);
	}

	public void setOffline(boolean isOffline) {
		params.put(Params.OFFLINE.getKeyName(), isOffline);
	}

	public void setProducer(String producer) {
		params.put(Params.PRODUCER.getKeyName(), producer);
	}

	public void setRegularPrice(UnitPrice regularPrice) {
		params.put(Params.REGULAR_UNIT_PRICE.getKeyName(), regularPrice);
	}

	public void setUrl(String url) {
		params.put(Params.URL.getKeyName(), url);
	}

	/**
	 * Key names for cart data in params; the constructor loop treats every constant here as
	 * reserved.
	 */
	private enum Params {
		SKU("sku"), NAME("name"), CATEGORY("category"), CATEGORIES("categories"),
		OFFLINE("offline"), REGULAR_UNIT_PRICE("regularUnitPrice"), DISCOUNTED_UNIT_PRICE("discountedUnitPrice"),
		FINAL_UNIT_PRICE("finalUnitPrice"), URL("url"), PRODUCER("producer"), QUANTITY("quantity");

		private final String keyName;

		Params(String keyName) {
			this.keyName = keyName;
		}

		public String getKeyName() {
			return keyName;
		}
	}
}
