// Stand-in for the shop's HTTP backend, which can't be had: the in-memory state of the replacement
// server (accounts, goods, cart, orders, wallet, gift cards, lucky draw, messages), loaded from
// shop-data.json. Times in the data file are minutes relative to the moment of loading.
package shopserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Plain public objects, so tests can read every part of the server's state. */
public class ShopState {

    public static class City { public String province, city, county; public boolean recommend; }

    public static class Shop {
        public String shopID, shopName, shopLogo, bussinessID, autoReplyMessage, serverPhone, fromAddress,
                expressCompany, expressKey;
        public double deliveryFee, freeOver;
    }

    public static class Brand { public String brandID, shopID, brandName, brandLogo; }

    public static class Format { public String format; public double price, oldPrice; }

    public static class Goods {
        public String goodsID, shopID, brandID, goodsName, goodsTitle, goodsLabel, goodsPlace,
                province, city, county, flavors = "", serverLabel, story, storyPicture, deliveryTime = "", logistic = "";
        public int goodsType, stock, sellOut, weight, percent, remindNumber;
        public List<String> pictures = new ArrayList<>();
        public List<Format> formats = new ArrayList<>();
        /** baseInfo, otherInfo, placeInfo, packInfo, deliveryInfo, formatInfo, hintInfo, serviceInfo ("k,v;k,v"). */
        public Map<String, String> params;
        /** Pre-sale window of type-3 goods (ms after loading). */
        public long presaleStart, presaleEnd, opTime;
    }

    public static class FlashItem { public String goodsID, format; public double activityPrice; public int limit, stock, sold; }

    public static class FlashSale { public long startTime, endTime; public List<FlashItem> items = new ArrayList<>(); }

    /** type 0 = home (kind banner / notice / model), 1 = 享味优选 pages, 4 = 特产礼品 pages. */
    public static class Ad { public int type; public String kind = "banner", picture = "", url = "", title = "", content = ""; public long at; }

    public static class User {
        public String userID, phone, pass, name = "", photo = "", province = "", city = "", county = "", easePass;
        public int sex;
        public double cash, giftCardMoney;
        /** The one valid login token; null when logged out. Each login replaces it. */
        public String token;
    }

    public static class Address { public String addrID, userID, name, phone, province, city, county = "", address; public int isDefault; }

    public static class CartLine { public String cartID, userID, goodsID, format, flavor = ""; public int number; public boolean activity; public long at; }

    public static class Line {
        public String goodsID, format, flavor = "";
        public int number;
        public double price;
        public boolean activity, commented;
    }

    public static class Trace { public String content; public long at; }

    /** Refund state as the refund list shows it: 0 审核中, 1 同意, -1 拒绝, 2 完成, -2 驳回. */
    public static class Refund { public int state; public String message, fee; public long at; }

    /**
     * station: 0 draft (orderAdd, not yet committed), 1 unpaid, 2 to ship, 3 shipped, 4/5 to comment,
     * 6 done, 7 refund asked, 8 refund ended, -1 cancelled/closed.
     */
    public static class Order {
        public String orderID, userID, shopID, cartKey = "", couponID = "0", addrID = "", receiver = "", receiverPhone = "",
                receiverAddress = "", message = "", invoice = "", congratulations = "", deliverTime = "",
                transactionNumber = "", expressNumber = "";
        public int station;
        public boolean deleted;
        public long at, remindedAt;
        public double deliveryFee, couponFee, giftcardFee;
        public List<String> cartIDs = new ArrayList<>();
        public List<Line> lines = new ArrayList<>();
        public List<Trace> traces = new ArrayList<>();
        public Refund refund;
    }

    public static class Comment { public String goodsID, userID, orderID = "", format = "", comment; public float rating, service, speed; public long at; }

    public static class Collection { public String userID, goodsID; public long at; }

    public static class Coupon { public String couponID, userID; public int money, valid = 1; public long startTime, endTime; }

    /** Gift-card order. station 0 unpaid, 1 paid awaiting SMS activation, 2 activated. */
    public static class GiftOrder {
        public long orderID, at;
        public String userID, voHead = "", voContacts = "", voDetail = "", voAddress = "", voPhone = "", voMoney = "",
                name = "", IDCard = "", company = "", licence = "", coContact = "", code;
        public int number, price, station, invoice, type;
    }

    /** One gift card. activation 0 unclaimed, 1 claimed by holder (its money went to the holder's gift-card money). */
    public static class GiftCard { public String cardID, orderID = "", code, buyer = "", holder = ""; public int money, activation; public long startTime, endTime; }

    /** A lucky-draw card; station 0 open, 1 drawn. */
    public static class DrawCard { public long cardID, luckyNumber, drawnAt; public int phase, money, station; public String winnerID = ""; }

    /** Participations bought in a draw; only paid ones count. */
    public static class DrawEntry { public long cardID, at; public String userID, tradeNo = ""; public int chance; public boolean paid; }

    /** typeA 1 system (typeB A-D), 2 flash sale, 3 logistics, 4 transaction; userID "" = for everyone. */
    public static class News {
        public String newsID, userID = "", title, content, picture = "", param = "", typeB = "";
        public int typeA;
        public long at;
        public List<String> readBy = new ArrayList<>();
    }

    /** A payment request handed to the app; it is never completed here. */
    public static class Payment { public String tradeNo, userID, kind, ref; public double amount; public int feeType; public long at; public boolean paid; }

    public static class Feedback { public String userID, goodsName, goodsBrand, goodsPlace, opinion; public long at; }

    public static class Sms { public String phone, code; public long at; }

    public List<City> cities = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public FlashSale flashSale = new FlashSale();
    public List<Ad> ads = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<CartLine> cartLines = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Collection> collections = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<GiftOrder> giftOrders = new ArrayList<>();
    public List<GiftCard> giftCards = new ArrayList<>();
    public List<DrawCard> drawCards = new ArrayList<>();
    public List<DrawEntry> drawEntries = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Payment> payments = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<Sms> smsLog = new ArrayList<>();
    /** Uploaded files (avatars) by path under the resource URL. */
    public Map<String, byte[]> files = new HashMap<>();
    /** The demo user documented in the data file. */
    public String demoPhone, demoPass;
    public long loadedAt;
    long seq = 900000;

    static ShopState load() {
        Reader in = new InputStreamReader(ShopState.class.getResourceAsStream("/shop-data.json"), StandardCharsets.UTF_8);
        ShopState s = new Gson().fromJson(in, ShopState.class);
        s.loadedAt = System.currentTimeMillis();
        s.resolveTimes();
        return s;
    }

    private long t(long minutes) { return loadedAt + minutes * 60000L; }

    /** Turns the data file's relative minutes into absolute ms. */
    private void resolveTimes() {
        for (Goods g : goods) { g.opTime = t(g.opTime); if (g.goodsType == 3) { g.presaleStart = t(g.presaleStart); g.presaleEnd = t(g.presaleEnd); } }
        flashSale.startTime = t(flashSale.startTime);
        flashSale.endTime = t(flashSale.endTime);
        for (Ad a : ads) a.at = t(a.at);
        for (CartLine c : cartLines) c.at = t(c.at);
        for (Order o : orders) {
            o.at = t(o.at);
            if (o.remindedAt != 0) o.remindedAt = t(o.remindedAt);
            for (Trace tr : o.traces) tr.at = t(tr.at);
            if (o.refund != null) o.refund.at = t(o.refund.at);
        }
        for (Comment c : comments) c.at = t(c.at);
        for (Collection c : collections) c.at = t(c.at);
        for (Coupon c : coupons) { c.startTime = t(c.startTime); c.endTime = t(c.endTime); }
        for (GiftOrder o : giftOrders) o.at = t(o.at);
        for (GiftCard c : giftCards) { c.startTime = t(c.startTime); c.endTime = t(c.endTime); }
        for (DrawCard c : drawCards) if (c.drawnAt != 0) c.drawnAt = t(c.drawnAt);
        for (DrawEntry e : drawEntries) e.at = t(e.at);
        for (News n : news) n.at = t(n.at);
    }

    String nextId() { return String.valueOf(++seq); }

    // ---- finders used by the server and handy for tests ----

    public User user(String userID) { for (User u : users) if (u.userID.equals(userID)) return u; return null; }

    public User userByPhone(String phone) { for (User u : users) if (u.phone.equals(phone)) return u; return null; }

    public Shop shop(String id) { for (Shop s : shops) if (s.shopID.equals(id)) return s; return null; }

    public Brand brand(String id) { for (Brand b : brands) if (b.brandID.equals(id)) return b; return null; }

    public Goods goods(String id) { for (Goods g : goods) if (g.goodsID.equals(id)) return g; return null; }

    public Order order(String id) { for (Order o : orders) if (o.orderID.equals(id)) return o; return null; }

    public GiftOrder giftOrder(String id) { for (GiftOrder o : giftOrders) if (String.valueOf(o.orderID).equals(id)) return o; return null; }

    public GiftCard giftCard(String id) { for (GiftCard c : giftCards) if (c.cardID.equals(id)) return c; return null; }

    public DrawCard drawCard(String id) { for (DrawCard c : drawCards) if (String.valueOf(c.cardID).equals(id)) return c; return null; }

    public List<Order> ordersOf(String userID) {
        List<Order> r = new ArrayList<>();
        for (Order o : orders) if (o.userID.equals(userID)) r.add(o);
        return r;
    }

    /** Orders of a user counted by station, as the account tab shows them. */
    public Map<Integer, Integer> stationCounts(String userID) {
        Map<Integer, Integer> r = new LinkedHashMap<>();
        for (Order o : ordersOf(userID)) if (!o.deleted) r.merge(o.station, 1, Integer::sum);
        return r;
    }
}
