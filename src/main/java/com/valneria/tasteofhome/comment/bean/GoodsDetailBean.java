/*
 * Holds the detail data for one goods item as a tree of plain objects that Android can pass
 * between components in a Parcel. The outer GoodsDetailBean keeps scalar fields, references to
 * nested Parcelable objects and a list of Price entries. Each nested type has its own
 * writeToParcel, Parcel constructor and CREATOR. The outer writeToParcel writes its own values and
 * hands nested objects to writeParcelable or writeTypedList, and the outer Parcel constructor
 * reads them back in the same sequence through the nested CREATORs. Each read constructor must
 * consume exactly what its writeToParcel produced, in order and type, or every later value is
 * misread.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Accessors are plain get and set pairs with no validation. Setters store the reference they are
 * given, so nested objects and the price list are shared with the caller rather than copied. Field
 * declarations are spread through the class, but for parceling only the order in writeToParcel and
 * the Parcel constructor matters.
 */
public class GoodsDetailBean implements Parcelable {

    private String mail;
    private String goodsRating;
    /**
     * Written with writeParcelable, so a null city survives a round trip as null, and a non-null
     * one is rebuilt through City.CREATOR.
     */
    private City city;
    private String bussinessID;
    private Goods goods;
    private GoodsParam goodsParam;
    private GoodsServer goodsServer;
    private String moreURL;
    /**
     * Parceled with writeTypedList, which writes an element count and then each Price body without
     * class names. A null list comes back as null, and an empty list comes back as an empty
     * ArrayList.
     */
    private List<Price> price;

    public java.util.List<Price> getPrice() {
        return price;
    }

    /**
     * Keeps the caller's list itself, so adding or removing entries on that list later also
     * changes what getPrice returns.
     */
    public void setPrice(java.util.List<Price> price) {
        this.price = price;
    }

    public String getAutoReplyMessage() {
        return autoReplyMessage;
    }

    public void setAutoReplyMessage(String autoReplyMessage) {
        this.autoReplyMessage = autoReplyMessage;
    }

    /**
     * Declared between accessors but handled like the other strings: it is written with
     * writeString in the thirteenth slot of the outer parcel order.
     */
    private String autoReplyMessage;
    private String shopName;
    private String shopLogo;
    private GoodsDetailBean.Brand brand;
    private GoodsDetailBean.Comment comment;
    /**
     * Kept as an int, not a boolean, and parceled with writeInt, so any int value, not just 0 or
     * 1, survives a round trip unchanged.
     */
    private int isCollection;
    /**
     * A long parceled with writeLong, so values beyond the int range, such as 3000000000, are kept
     * exactly.
     */
    private long commentNumber;
    private Score score;

    public GoodsDetailBean.GoodsStory getGoodsStory() {
        return goodsStory;
    }

    public void setGoodsStory(GoodsDetailBean.GoodsStory goodsStory) {
        this.goodsStory = goodsStory;
    }

    /**
     * Declared after its accessors, and parceled with writeParcelable right after moreURL.
     */
    private GoodsStory goodsStory;

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public GoodsDetailBean.Brand getBrand() {
        return brand;
    }

    public void setBrand(GoodsDetailBean.Brand brand) {
        this.brand = brand;
    }

    public GoodsDetailBean.Comment getComment() {
        return comment;
    }

    public void setComment(GoodsDetailBean.Comment comment) {
        this.comment = comment;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }
    public int getIsCollection() {
        return isCollection;
    }

    public long getCommentNumber() {
        return commentNumber;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setCommentNumber(long commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * Brand keeps five values, one of them the long opTime. It can be built empty through the
     * public no-argument constructor and filled with setters, or rebuilt from a Parcel through
     * CREATOR.
     */
    public static class Brand implements Parcelable {
        private String brandID;
        private long opTime;
        private String shopID;
        private String brandName;
        private String brandLogo;

        public String getBrandID() {
            return brandID;
        }

        public void setBrandID(String brandID) {
            this.brandID = brandID;
        }

        public long getOpTime() {
            return opTime;
        }

        public void setOpTime(long opTime) {
            this.opTime = opTime;
        }

        public String getShopID() {
            return shopID;
        }

        public void setShopID(String shopID) {
            this.shopID = shopID;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        /**
         * Leaves every String null and opTime at 0. Because writeString accepts null, an unfilled
         * Brand can still be written and read back.
         */
        public Brand() {
        }

        /**
         * Returns 0 because none of the written values is a file descriptor; the nested types and
         * the outer bean do the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes brandID, then opTime as a long, then shopID, brandName and brandLogo, in that
         * order. The protected Parcel constructor reads the same five slots with the same types.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.brandID);
            dest.writeLong(this.opTime);
            dest.writeString(this.shopID);
            dest.writeString(this.brandName);
            dest.writeString(this.brandLogo);
        }

        /**
         * Reached through CREATOR. Reading opTime with anything but readLong here would shift the
         * read position and corrupt the three strings after it.
         */
        protected Brand(Parcel in) {
            this.brandID = in.readString();
            this.opTime = in.readLong();
            this.shopID = in.readString();
            this.brandName = in.readString();
            this.brandLogo = in.readString();
        }

        /**
         * The Parcel framework looks this field up by name when readParcelable meets the Brand
         * class name, so it has to stay a public static final field called CREATOR.
         */
        public static final Creator<Brand> CREATOR = new Creator<Brand>() {
            @Override
            public Brand createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which consumes Brand's five slots and
                // leaves the parcel positioned at the next outer value.
                return new Brand(source);
            }

            @Override
            public Brand[] newArray(int size) {
                // Returns an array of the requested size whose elements are all null.
                return new Brand[size];
            }
        };
    }

    /**
     * Price has no no-argument constructor. The public one sets goodsID, price and format, and
     * opTime and oldPrice stay null until their setters run. Every value, including price and
     * oldPrice, is a String rather than a number.
     */
    public static class Price implements Parcelable{

        /**
         * A String here, while Brand, GoodsServer and Goods keep their opTime as a long.
         */
        private String opTime;
        private String goodsID;
        private String oldPrice;
        private String price;
        private String format;

        /**
         * For example, new Price("g1", "12.50", "500g") leaves opTime and oldPrice null. Its
         * toString then yields Price{opTime='null', goodsID='g1', oldPrice='null', price='12.50',
         * format='500g'}.
         */
        public Price(String goodsID, String price,String format) {
            this.goodsID = goodsID;
            this.price = price;
            this.format = format;
        }

        public String getOpTime() {
            return opTime;
        }

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        /**
         * String concatenation turns a null field into the text null, so unset fields do not make
         * this throw.
         */
        @Override
        public String toString() {
            return "Price{" +
                    "opTime='" + opTime + '\'' +
                    ", goodsID='" + goodsID + '\'' +
                    ", oldPrice='" + oldPrice + '\'' +
                    ", price='" + price + '\'' +
                    ", format='" + format + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all five values as strings in the order opTime, goodsID, oldPrice, price, format.
         * The Parcel constructor below has to read them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.opTime);
            dest.writeString(this.goodsID);
            dest.writeString(this.oldPrice);
            dest.writeString(this.price);
            dest.writeString(this.format);
        }

        /**
         * Called through CREATOR, which the outer Parcel constructor hands to createTypedArrayList
         * for each list element.
         */
        protected Price(Parcel in) {
            this.opTime = in.readString();
            this.goodsID = in.readString();
            this.oldPrice = in.readString();
            this.price = in.readString();
            this.format = in.readString();
        }

        /**
         * Referenced directly by the outer createTypedArrayList call because writeTypedList stores
         * no class name. Every element is therefore rebuilt as a plain Price, whatever its runtime
         * class was when it was written.
         */
        public static final Creator<Price> CREATOR = new Creator<Price>() {
            @Override
            public Price createFromParcel(Parcel source) {
                return new Price(source);
            }

            @Override
            public Price[] newArray(int size) {
                return new Price[size];
            }
        };
    }

    /**
     * Comment keeps seven package-private Strings. Its only constructor takes a Parcel and is
     * protected, so there is no argument-free new Comment(). Instances come from CREATOR or from
     * code in this package or a subclass.
     */
    public static class Comment implements Parcelable {
        String userPhoto;
        String userID;
        String userName;
        String opTime;
        String comment;
        String goodsRating;
        String userPhone;

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getOpTime() {
            return opTime;
        }

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getGoodsRating() {
            return goodsRating;
        }

        public void setGoodsRating(String goodsRating) {
            this.goodsRating = goodsRating;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        /**
         * Reads the seven strings in the exact order writeToParcel writes them: userPhoto, userID,
         * userName, opTime, comment, goodsRating, userPhone. Since all are Strings, a swapped pair
         * would raise no error; the two values would just land in each other's fields.
         */
        protected Comment(Parcel in) {
            userPhoto = in.readString();
            userID = in.readString();
            userName = in.readString();
            opTime = in.readString();
            comment = in.readString();
            goodsRating = in.readString();
            userPhone = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirror of the Parcel constructor. Any field added here has to be read there at the same
         * position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userPhoto);
            dest.writeString(userID);
            dest.writeString(userName);
            dest.writeString(opTime);
            dest.writeString(comment);
            dest.writeString(goodsRating);
            dest.writeString(userPhone);
        }

        /**
         * Used when the outer readParcelable finds the Comment class name in the parcel, so it
         * must remain public static final and named CREATOR.
         */
        public static final Creator<Comment> CREATOR = new Creator<Comment>() {
            @Override
            public Comment createFromParcel(Parcel in) {
                return new Comment(in);
            }

            @Override
            public Comment[] newArray(int size) {
                return new Comment[size];
            }
        };

        /**
         * Lists all seven fields on one line and prints null for unset ones.
         */
        @Override
        public String toString() {
            return "Comment{" +
                    "userPhoto='" + userPhoto + '\'' +
                    ", userID='" + userID + '\'' +
                    ", userName='" + userName + '\'' +
                    ", opTime='" + opTime + '\'' +
                    ", comment='" + comment + '\'' +
                    ", goodsRating='" + goodsRating + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    '}';
        }
    }

    /**
     * Score holds three float ratings. Fractional values can be set only through the
     * three-argument constructor, because the setters take Long. Its writeToParcel writes nothing
     * and its Parcel constructor reads nothing, so a parceled Score arrives with all three fields
     * at 0.0.
     */
    public static class Score implements Parcelable {
        float speedScore;
        float describeScore;
        float serviceSocre;

        public float getSpeedScore() {
            return speedScore;
        }

        /**
         * The Long argument is unboxed and then widened to float. A null argument therefore throws
         * NullPointerException, only whole numbers can be set, and large values round: 16777217L
         * is stored as 16777216.0.
         */
        public void setSpeedScore(Long speedScore) {
            this.speedScore = speedScore;
        }

        public float getDescribeScore() {
            return describeScore;
        }

        /**
         * Same conversion as setSpeedScore: null throws on unboxing, and 4L is stored as 4.0.
         */
        public void setDescribeScore(Long describeScore) {
            this.describeScore = describeScore;
        }

        public float getServiceSocre() {
            return serviceSocre;
        }

        /**
         * Same Long to float conversion as the other two setters, including the
         * NullPointerException for a null argument.
         */
        public void setServiceSocre(Long serviceSocre) {
            this.serviceSocre = serviceSocre;
        }

        // Scores are not carried through the parcel.
        protected Score(Parcel in) {
        }

        /**
         * createFromParcel returns a Score whose three fields are 0.0, because the Parcel
         * constructor consumes nothing. For example, Score(4.5f, 4.8f, 5.0f) written out comes
         * back printing Score{speedScore=0.0, describeScore=0.0, serviceSocre=0.0}.
         */
        public static final Creator<Score> CREATOR = new Creator<Score>() {
            @Override
            public Score createFromParcel(Parcel in) {
                return new Score(in);
            }

            @Override
            public Score[] newArray(int size) {
                return new Score[size];
            }
        };

        /**
         * The only path that stores fractional scores such as 4.5f. Values are kept as given, with
         * no range check.
         */
        public Score(float speedScore, float describeScore, float serviceSocre) {
            this.speedScore = speedScore;
            this.describeScore = describeScore;
            this.serviceSocre = serviceSocre;
        }

        /**
         * Leaves all three scores at 0.0, the same state a parceled Score arrives in.
         */
        public Score() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes no bytes, which keeps it in step with the empty Parcel constructor. Anything
         * written here must be read there at the same point, or the outer parcel's later field,
         * preapay, would be misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * Floats print in Java's default form, so 4.5f appears as 4.5 and an unset score as 0.0.
         */
        @Override
        public String toString() {
            return "Score{" +
                    "speedScore=" + speedScore +
                    ", describeScore=" + describeScore +
                    ", serviceSocre=" + serviceSocre +
                    '}';
        }
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getGoodsRating() {
        return goodsRating;
    }

    public void setGoodsRating(String goodsRating) {
        this.goodsRating = goodsRating;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getBussinessID() {
        return bussinessID;
    }

    public void setBussinessID(String bussinessID) {
        this.bussinessID = bussinessID;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public GoodsParam getGoodsParam() {
        return goodsParam;
    }

    public void setGoodsParam(GoodsParam goodsParam) {
        this.goodsParam = goodsParam;
    }

    public GoodsServer getGoodsServer() {
        return goodsServer;
    }

    public void setGoodsServer(GoodsServer goodsServer) {
        this.goodsServer = goodsServer;
    }

    public String getMoreURL() {
        return moreURL;
    }

    public void setMoreURL(String moreURL) {
        this.moreURL = moreURL;
    }

    /**
     * Assigns all 21 fields. Its parameters follow exactly the order the outer writeToParcel uses,
     * from activityGoods through preapay, with logistic between goodsParam and goodsServer.
     * Objects and the price list are stored as the caller's references. A new field has to be
     * added here, in writeToParcel and in the Parcel constructor together.
     */
    public GoodsDetailBean(int activityGoods, String mail, String goodsRating, City city, String bussinessID, Goods goods, GoodsParam goodsParam, String logistic, GoodsServer goodsServer, String moreURL, GoodsStory goodsStory,List<Price> price,String autoReplyMessage,String shopName,String shopLogo,Brand brand,Comment comment,int isCollection,long commentNumber,Score score,Preapay preapay) {
        this.activityGoods = activityGoods;
        this.mail = mail;
        this.goodsRating = goodsRating;
        this.city = city;
        this.bussinessID = bussinessID;
        this.goods = goods;
        this.goodsParam = goodsParam;
        this.logistic = logistic;
        this.goodsServer = goodsServer;
        this.moreURL = moreURL;
        this.goodsStory = goodsStory;
        this.price = price;
        this.autoReplyMessage = autoReplyMessage;
        this.shopName = shopName;
        this.shopLogo = shopLogo;
        this.brand = brand;
        this.comment = comment;
        this.isCollection = isCollection;
        this.commentNumber = commentNumber;
        this.score = score;
        this.preapay = preapay;
    }

    /**
     * Leaves every reference field null and the numbers at 0. Such an empty bean still parcels,
     * because writeString, writeParcelable and writeTypedList all accept null and the matching
     * readers return null.
     */
    public GoodsDetailBean() {
    }

    /**
     * Declared late but written first in the parcel; the outer Parcel constructor reads it with
     * readInt before anything else.
     */
    private int activityGoods;
    /**
     * A plain String, parceled between goodsParam and goodsServer.
     */
    private String logistic;
    private GoodsDetailBean.Preapay preapay;

    public Preapay getPreapay() {
        return preapay;
    }

    public void setPreapay(GoodsDetailBean.Preapay preapay) {
        this.preapay = preapay;
    }

    public String getLogistic() {
        return logistic;
    }

    public void setLogistic(String logistic) {
        this.logistic = logistic;
    }

    /**
     * Preapay holds four String values and two ints. It can be built empty with the public
     * constructor and filled through setters, or rebuilt from a Parcel.
     */
    public static class Preapay implements Parcelable{

        private String startTime;
        private String endTime;
        private String deliveryTime;
        private String goodsID;
        /**
         * Any int is accepted and nothing limits it to a range, so 150 or -5 are stored and
         * parceled as they are.
         */
        private int percent;
        private int remindNumber;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getRemindNumber() {
            return remindNumber;
        }

        public void setRemindNumber(int remindNumber) {
            this.remindNumber = remindNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings first, then percent and remindNumber with writeInt. The Parcel
         * constructor reads the same six slots in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeString(this.deliveryTime);
            dest.writeString(this.goodsID);
            dest.writeInt(this.percent);
            dest.writeInt(this.remindNumber);
        }

        public Preapay() {
        }

        /**
         * Reading the ints before the strings here would treat string data as numbers and shift
         * every later read.
         */
        protected Preapay(Parcel in) {
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.deliveryTime = in.readString();
            this.goodsID = in.readString();
            this.percent = in.readInt();
            this.remindNumber = in.readInt();
        }

        public static final Creator<Preapay> CREATOR = new Creator<Preapay>() {
            @Override
            public Preapay createFromParcel(Parcel source) {
                return new Preapay(source);
            }

            @Override
            public Preapay[] newArray(int size) {
                return new Preapay[size];
            }
        };
    }

    /**
     * GoodsStory holds three Strings. The outer bean writes it through writeParcelable right after
     * moreURL.
     */
    public static class GoodsStory implements Parcelable{

        private String storyContent;
        private String goodsID;
        private String storyPicture;

        public GoodsStory() {
        }

        /**
         * The parameter order storyContent, goodsID, storyPicture matches the parcel order, so
         * both constructors fill the same fields in the same sequence.
         */
        public GoodsStory(String storyContent, String goodsID, String storyPicture) {
            this.storyContent = storyContent;
            this.goodsID = goodsID;
            this.storyPicture = storyPicture;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getStoryContent() {
            return storyContent;
        }

        public void setStoryContent(String storyContent) {
            this.storyContent = storyContent;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getStoryPicture() {
            return storyPicture;
        }

        public void setStoryPicture(String storyPicture) {
            this.storyPicture = storyPicture;
        }

        /**
         * Three writeString calls; a null field is written as a null string and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.storyContent);
            dest.writeString(this.goodsID);
            dest.writeString(this.storyPicture);
        }

        protected GoodsStory(Parcel in) {
            this.storyContent = in.readString();
            this.goodsID = in.readString();
            this.storyPicture = in.readString();
        }

        public static final Creator<GoodsStory> CREATOR = new Creator<GoodsStory>() {
            @Override
            public GoodsStory createFromParcel(Parcel source) {
                return new GoodsStory(source);
            }

            @Override
            public GoodsStory[] newArray(int size) {
                return new GoodsStory[size];
            }
        };
    }

    /**
     * GoodsServer holds five Strings and one long. The long opTime sits in the fifth slot of its
     * parcel layout, and both writing and reading must keep it there.
     */
    public static class GoodsServer implements Parcelable {

        private String serverCard;
        private String serverInvoice;
        private String serverPack;
        private String goodsID;
        private long opTime;
        private String serverLabel;

        public GoodsServer() {
        }

        public String getServerCard() {
            return serverCard;
        }

        public void setServerCard(String serverCard) {
            this.serverCard = serverCard;
        }

        public String getServerInvoice() {
            return serverInvoice;
        }

        public void setServerInvoice(String serverInvoice) {
            this.serverInvoice = serverInvoice;
        }

        public String getServerPack() {
            return serverPack;
        }

        public void setServerPack(String serverPack) {
            this.serverPack = serverPack;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public long getOpTime() {
            return opTime;
        }

        public void setOpTime(long opTime) {
            this.opTime = opTime;
        }

        public String getServerLabel() {
            return serverLabel;
        }

        public void setServerLabel(String serverLabel) {
            this.serverLabel = serverLabel;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order: serverCard, serverInvoice, serverPack, goodsID, then opTime as a long, then
         * serverLabel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.serverCard);
            dest.writeString(this.serverInvoice);
            dest.writeString(this.serverPack);
            dest.writeString(this.goodsID);
            dest.writeLong(this.opTime);
            dest.writeString(this.serverLabel);
        }

        /**
         * Uses readLong at the fifth position to match writeLong. A readString there would misread
         * the number and shift serverLabel.
         */
        protected GoodsServer(Parcel in) {
            this.serverCard = in.readString();
            this.serverInvoice = in.readString();
            this.serverPack = in.readString();
            this.goodsID = in.readString();
            this.opTime = in.readLong();
            this.serverLabel = in.readString();
        }

        public static final Creator<GoodsServer> CREATOR = new Creator<GoodsServer>() {
            @Override
            public GoodsServer createFromParcel(Parcel source) {
                return new GoodsServer(source);
            }

            @Override
            public GoodsServer[] newArray(int size) {
                return new GoodsServer[size];
            }
        };
    }

    /**
     * GoodsParam holds ten Strings and nothing else. Because every slot has the same type, a
     * reordering between writeToParcel and the Parcel constructor raises no error. For example,
     * exchanging the hintInfo and packInfo reads would just put each text into the other field.
     */
    public static class GoodsParam implements Parcelable {

        private String opTime;
        private String deliveryInfo;
        private String hintInfo;
        private String packInfo;
        private String baseInfo;
        private String goodsID;
        private String serviceInfo;
        private String otherInfo;
        private String placeInfo;
        private String formatInfo;

        public GoodsParam() {
        }

        public String getOpTime() {
            return opTime;
        }

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }

        public String getDeliveryInfo() {
            return deliveryInfo;
        }

        public void setDeliveryInfo(String deliveryInfo) {
            this.deliveryInfo = deliveryInfo;
        }

        public String getHintInfo() {
            return hintInfo;
        }

        public void setHintInfo(String hintInfo) {
            this.hintInfo = hintInfo;
        }

        public String getPackInfo() {
            return packInfo;
        }

        public void setPackInfo(String packInfo) {
            this.packInfo = packInfo;
        }

        public String getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(String baseInfo) {
            this.baseInfo = baseInfo;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getServiceInfo() {
            return serviceInfo;
        }

        public void setServiceInfo(String serviceInfo) {
            this.serviceInfo = serviceInfo;
        }

        public String getOtherInfo() {
            return otherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }

        public String getPlaceInfo() {
            return placeInfo;
        }

        public void setPlaceInfo(String placeInfo) {
            this.placeInfo = placeInfo;
        }

        public String getFormatInfo() {
            return formatInfo;
        }

        public void setFormatInfo(String formatInfo) {
            this.formatInfo = formatInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten strings in declaration order, and the read constructor below repeats that
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.opTime);
            dest.writeString(this.deliveryInfo);
            dest.writeString(this.hintInfo);
            dest.writeString(this.packInfo);
            dest.writeString(this.baseInfo);
            dest.writeString(this.goodsID);
            dest.writeString(this.serviceInfo);
            dest.writeString(this.otherInfo);
            dest.writeString(this.placeInfo);
            dest.writeString(this.formatInfo);
        }

        /**
         * Reads the same ten slots. Any field added to writeToParcel must be read here at the same
         * position.
         */
        protected GoodsParam(Parcel in) {
            this.opTime = in.readString();
            this.deliveryInfo = in.readString();
            this.hintInfo = in.readString();
            this.packInfo = in.readString();
            this.baseInfo = in.readString();
            this.goodsID = in.readString();
            this.serviceInfo = in.readString();
            this.otherInfo = in.readString();
            this.placeInfo = in.readString();
            this.formatInfo = in.readString();
        }

        public static final Creator<GoodsParam> CREATOR = new Creator<GoodsParam>() {
            @Override
            public GoodsParam createFromParcel(Parcel source) {
                return new GoodsParam(source);
            }

            @Override
            public GoodsParam[] newArray(int size) {
                return new GoodsParam[size];
            }
        };
    }

    /**
     * Goods holds 23 fields of mixed types: one long, six ints, two doubles and fourteen Strings.
     * Its full constructor, writeToParcel and Parcel constructor all list them in the same order.
     */
    public static class Goods implements Parcelable {

        private long opTime;
        private int station;
        private String logisticWeight;
        private int goodsNumber;
        private String goodsFormat;
        /**
         * Prices here are doubles, unlike the String prices in Price. They are parceled with
         * writeDouble and keep their exact double value.
         */
        private double goodsOldPrice;
        private int show;
        private String goodsLabel;
        private String goodsFlavor;
        private int goodsLogistic;
        private String logisticSize;
        private String brandName;
        private String brandID;
        private String goodsPlace;
        private String shopID;
        private String goodsPicture;
        private String goodsTitle;
        private double goodsPrice;
        private String goodsWeight;
        private String goodsID;
        private int sellOut;
        private String goodsName;
        private int goodsType;

        public Goods() {
        }

        /**
         * The parameter order matches the parcel order field for field, from opTime to goodsType.
         */
        public Goods(long opTime, int station, String logisticWeight, int goodsNumber, String goodsFormat, double goodsOldPrice, int show, String goodsLabel, String goodsFlavor, int goodsLogistic, String logisticSize, String brandName, String brandID, String goodsPlace, String shopID, String goodsPicture, String goodsTitle, double goodsPrice, String goodsWeight, String goodsID, int sellOut, String goodsName, int goodsType) {
            this.opTime = opTime;
            this.station = station;
            this.logisticWeight = logisticWeight;
            this.goodsNumber = goodsNumber;
            this.goodsFormat = goodsFormat;
            this.goodsOldPrice = goodsOldPrice;
            this.show = show;
            this.goodsLabel = goodsLabel;
            this.goodsFlavor = goodsFlavor;
            this.goodsLogistic = goodsLogistic;
            this.logisticSize = logisticSize;
            this.brandName = brandName;
            this.brandID = brandID;
            this.goodsPlace = goodsPlace;
            this.shopID = shopID;
            this.goodsPicture = goodsPicture;
            this.goodsTitle = goodsTitle;
            this.goodsPrice = goodsPrice;
            this.goodsWeight = goodsWeight;
            this.goodsID = goodsID;
            this.sellOut = sellOut;
            this.goodsName = goodsName;
            this.goodsType = goodsType;
        }

        public long getOpTime() {
            return opTime;
        }

        public void setOpTime(long opTime) {
            this.opTime = opTime;
        }

        public int getStation() {
            return station;
        }

        public void setStation(int station) {
            this.station = station;
        }

        public String getLogisticWeight() {
            return logisticWeight;
        }

        public void setLogisticWeight(String logisticWeight) {
            this.logisticWeight = logisticWeight;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(int goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getGoodsFormat() {
            return goodsFormat;
        }

        public void setGoodsFormat(String goodsFormat) {
            this.goodsFormat = goodsFormat;
        }

        public double getGoodsOldPrice() {
            return goodsOldPrice;
        }

        public void setGoodsOldPrice(double goodsOldPrice) {
            this.goodsOldPrice = goodsOldPrice;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getGoodsLabel() {
            return goodsLabel;
        }

        public void setGoodsLabel(String goodsLabel) {
            this.goodsLabel = goodsLabel;
        }

        public String getGoodsFlavor() {
            return goodsFlavor;
        }

        public void setGoodsFlavor(String goodsFlavor) {
            this.goodsFlavor = goodsFlavor;
        }

        public int getGoodsLogistic() {
            return goodsLogistic;
        }

        public void setGoodsLogistic(int goodsLogistic) {
            this.goodsLogistic = goodsLogistic;
        }

        public String getLogisticSize() {
            return logisticSize;
        }

        public void setLogisticSize(String logisticSize) {
            this.logisticSize = logisticSize;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandID() {
            return brandID;
        }

        public void setBrandID(String brandID) {
            this.brandID = brandID;
        }

        public String getGoodsPlace() {
            return goodsPlace;
        }

        public void setGoodsPlace(String goodsPlace) {
            this.goodsPlace = goodsPlace;
        }

        public String getShopID() {
            return shopID;
        }

        public void setShopID(String shopID) {
            this.shopID = shopID;
        }

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public void setGoodsPicture(String goodsPicture) {
            this.goodsPicture = goodsPicture;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public int getSellOut() {
            return sellOut;
        }

        public void setSellOut(int sellOut) {
            this.sellOut = sellOut;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each value goes out with the writer for its declared type, so the reader must call
         * readLong, readInt, readString or readDouble at exactly the same position. One readInt
         * for opTime where writeLong was used would shift station and every field after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.opTime);
            dest.writeInt(this.station);
            dest.writeString(this.logisticWeight);
            dest.writeInt(this.goodsNumber);
            dest.writeString(this.goodsFormat);
            dest.writeDouble(this.goodsOldPrice);
            dest.writeInt(this.show);
            dest.writeString(this.goodsLabel);
            dest.writeString(this.goodsFlavor);
            dest.writeInt(this.goodsLogistic);
            dest.writeString(this.logisticSize);
            dest.writeString(this.brandName);
            dest.writeString(this.brandID);
            dest.writeString(this.goodsPlace);
            dest.writeString(this.shopID);
            dest.writeString(this.goodsPicture);
            dest.writeString(this.goodsTitle);
            dest.writeDouble(this.goodsPrice);
            dest.writeString(this.goodsWeight);
            dest.writeString(this.goodsID);
            dest.writeInt(this.sellOut);
            dest.writeString(this.goodsName);
            dest.writeInt(this.goodsType);
        }

        /**
         * Mirror of writeToParcel, slot by slot, with the same typed read at each position.
         */
        protected Goods(Parcel in) {
            this.opTime = in.readLong();
            this.station = in.readInt();
            this.logisticWeight = in.readString();
            this.goodsNumber = in.readInt();
            this.goodsFormat = in.readString();
            this.goodsOldPrice = in.readDouble();
            this.show = in.readInt();
            this.goodsLabel = in.readString();
            this.goodsFlavor = in.readString();
            this.goodsLogistic = in.readInt();
            this.logisticSize = in.readString();
            this.brandName = in.readString();
            this.brandID = in.readString();
            this.goodsPlace = in.readString();
            this.shopID = in.readString();
            this.goodsPicture = in.readString();
            this.goodsTitle = in.readString();
            this.goodsPrice = in.readDouble();
            this.goodsWeight = in.readString();
            this.goodsID = in.readString();
            this.sellOut = in.readInt();
            this.goodsName = in.readString();
            this.goodsType = in.readInt();
        }

        /**
         * Looked up by the framework when the outer readParcelable finds the Goods class name.
         */
        public static final Creator<Goods> CREATOR = new Creator<Goods>() {
            @Override
            public Goods createFromParcel(Parcel source) {
                return new Goods(source);
            }

            @Override
            public Goods[] newArray(int size) {
                return new Goods[size];
            }
        };
    }

    public int getActivityGoods() {
        return activityGoods;
    }

    public void setActivityGoods(int activityGoods) {
        this.activityGoods = activityGoods;
    }

    /**
     * Returning 0 tells the framework that the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 21 outer values in one fixed order. Plain values use writeInt, writeLong or
     * writeString; nested objects go through writeParcelable with the same flags, and the price
     * list goes through writeTypedList. The Parcel constructor below reads them in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityGoods);
        dest.writeString(this.mail);
        dest.writeString(this.goodsRating);
        // writeParcelable stores the object's class name before its body, or a null marker when
        // the field is null. This lets the reader find the right CREATOR or return null.
        dest.writeParcelable(this.city, flags);
        dest.writeString(this.bussinessID);
        dest.writeParcelable(this.goods, flags);
        dest.writeParcelable(this.goodsParam, flags);
        dest.writeString(this.logistic);
        dest.writeParcelable(this.goodsServer, flags);
        dest.writeString(this.moreURL);
        dest.writeParcelable(this.goodsStory, flags);
        // No class names are written for the list entries, so the reader supplies Price.CREATOR
        // itself.
        dest.writeTypedList(this.price);
        dest.writeString(this.autoReplyMessage);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogo);
        dest.writeParcelable(this.brand, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeInt(this.isCollection);
        dest.writeLong(this.commentNumber);
        // A non-null score writes only its class name, because Score writes no body, so the reader
        // gets back a fresh Score at 0.0. A null score stays null.
        dest.writeParcelable(this.score, flags);
        // Last value written. A field appended after it must also be read after preapay.
        dest.writeParcelable(this.preapay, flags);
    }

    /**
     * Reads exactly the sequence writeToParcel produced: ints with readInt, the long with
     * readLong, strings with readString, nested objects with readParcelable, and the list with
     * createTypedArrayList.
     */
    protected GoodsDetailBean(Parcel in) {
        this.activityGoods = in.readInt();
        this.mail = in.readString();
        this.goodsRating = in.readString();
        // The nested type's class loader is used to resolve the class name stored by
        // writeParcelable and reach its CREATOR; the same pattern repeats for each nested field
        // below.
        this.city = in.readParcelable(GoodsDetailBean.City.class.getClassLoader());
        this.bussinessID = in.readString();
        // Goods.class is named without the outer prefix but is the same nested class.
        this.goods = in.readParcelable(Goods.class.getClassLoader());
        this.goodsParam = in.readParcelable(GoodsDetailBean.GoodsParam.class.getClassLoader());
        this.logistic = in.readString();
        this.goodsServer = in.readParcelable(GoodsDetailBean.GoodsServer.class.getClassLoader());
        this.moreURL = in.readString();
        this.goodsStory = in.readParcelable(GoodsDetailBean.GoodsStory.class.getClassLoader());
        // Returns null when a null list was written; otherwise it returns a new ArrayList of Price
        // objects built by Price.CREATOR.
        this.price = in.createTypedArrayList(Price.CREATOR);
        this.autoReplyMessage = in.readString();
        this.shopName = in.readString();
        this.shopLogo = in.readString();
        this.brand = in.readParcelable(GoodsDetailBean.Brand.class.getClassLoader());
        this.comment = in.readParcelable(GoodsDetailBean.Comment.class.getClassLoader());
        this.isCollection = in.readInt();
        this.commentNumber = in.readLong();
        // Score.CREATOR builds a Score without reading from the parcel, so the next read, preapay,
        // starts right after the Score class name.
        this.score = in.readParcelable(GoodsDetailBean.Score.class.getClassLoader());
        // Last value read; nothing follows it in the outer layout.
        this.preapay = in.readParcelable(GoodsDetailBean.Preapay.class.getClassLoader());
    }

    /**
     * Entry point the framework uses to rebuild a whole bean from a Parcel. It delegates to the
     * protected Parcel constructor, which in turn rebuilds every nested object.
     */
    public static final Creator<GoodsDetailBean> CREATOR = new Creator<GoodsDetailBean>() {
        @Override
        public GoodsDetailBean createFromParcel(Parcel source) {
            return new GoodsDetailBean(source);
        }

        @Override
        public GoodsDetailBean[] newArray(int size) {
            return new GoodsDetailBean[size];
        }
    };

    /**
     * City has no no-argument constructor. The public one takes province, city and county in the
     * same order its parcel uses.
     */
    public static class City implements Parcelable {

        private String province;
        /**
         * The city name inside a City, separate from the outer bean's city field, which holds the
         * whole City object.
         */
        private String city;
        private String county;

        public City(String province, String city, String county) {
            this.province = province;
            this.city = city;
            this.county = county;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        /**
         * Reads province, city and county, matching the order in writeToParcel.
         */
        protected City(Parcel in) {
            this.province = in.readString();
            this.city = in.readString();
            this.county = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Three writeString calls, so a part left null, such as a missing county, is written and
         * restored as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.county);
        }

        /**
         * Resolved by readParcelable in the outer Parcel constructor when it meets the City class
         * name.
         */
        public static final Creator<City> CREATOR = new Creator<City>() {
            @Override
            public City createFromParcel(Parcel source) {
                return new City(source);
            }

            @Override
            public City[] newArray(int size) {
                return new City[size];
            }
        };
    }
}
