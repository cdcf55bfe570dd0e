/*
 * Holds one order card's fields and builds it from a JSON object whose "order" member carries the
 * id, two titles, price, description and two URLs.
 */
package com.valneria.tasteofhome.bis.customer.data;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {
	private int id;
	private String title;
	private String orderTitle;
	private String price;
	private String desc;
	private String imgUrl;
	private String itemUrl;

	public OrderInfo(int id, String title, String orderTitle,
            String price, String desc, String imgUrl, String itemUrl) {
		super();
		this.id = id;
		this.title = title;
		this.orderTitle = orderTitle;
		this.price = price;
		this.desc = desc;
		this.imgUrl = imgUrl;
		this.itemUrl = itemUrl;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public String getPrice() {
		return price;
	}

	public String getDesc() {
		return desc;
	}

	public int getId() {
		return id;
	}
	
	public static OrderInfo parse(JSONObject object) {
		OrderInfo info = null;
		// Every key is required: a missing "order" object, a missing field or a non-numeric id
		// throws JSONException, which is logged and turned into a null return, so callers must
		// check for null.
		try {
			JSONObject o = object.getJSONObject("order");
			int id = o.getInt("id");
			String title = o.getString("title");
			String orderTitle = o.getString("order_title");
			String price = o.getString("price");
			String desc = o.getString("desc");
			String imgUrl = o.getString("img_url");
			String itemUrl = o.getString("item_url");
			info = new OrderInfo(id, title, orderTitle, price, desc, imgUrl, itemUrl);
			return info;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
