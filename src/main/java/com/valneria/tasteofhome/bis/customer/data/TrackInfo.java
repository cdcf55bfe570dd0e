/*
 * Holds one tracked item and builds it from the "track" member of a JSON object, with the same
 * fields as the order card minus the order title.
 */
package com.valneria.tasteofhome.bis.customer.data;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackInfo {
	private int id;
	private String title;
	private String price;
	private String desc;
	private String imgUrl;
	private String itemUrl;

	public TrackInfo(int id, String title, String price, String desc, String imgUrl,
			String itemUrl) {
		super();
		this.id = id;
		this.title = title;
		this.price = price;
		this.desc = desc;
		this.imgUrl = imgUrl;
		this.itemUrl = itemUrl;
	}

	public int getId() {
		return id;
	}

	public String getPrice() {
		return price;
	}

	public String getDesc() {
		return desc;
	}
	
	public static TrackInfo parse(JSONObject object) {
		TrackInfo info = null;
		// Any missing key or non-numeric id throws JSONException, which is logged and becomes a
		// null return that callers must handle.
		try {
			JSONObject o = object.getJSONObject("track");
			int id = o.getInt("id");
			String title = o.getString("title");
			String price = o.getString("price");
			String desc = o.getString("desc");
			String imgUrl = o.getString("img_url");
			String itemUrl = o.getString("item_url");
			info = new TrackInfo(id, title, price, desc, imgUrl, itemUrl);
			return info;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
