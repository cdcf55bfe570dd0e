/*
 * Carries a gift-card winner record (time, winner id, phone, photo and name, card id and lucky
 * number as strings) plus a list of nested MemberList entries, and lets it cross Android component
 * or process boundaries as a Parcelable. writeToParcel writes the four leading strings, then the
 * member list, then the last three strings, and the protected Parcel constructor reads them back
 * in that same sequence. It hands each list element to the nested MemberList CREATOR. The parcel
 * holds no field names, so the one rule both classes keep is that every write sequence is mirrored
 * exactly by its read sequence.
 */
package com.valneria.tasteofhome.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Fields are package-private, so other classes in this bean package can reach them directly
 * without the getters; five of them are declared further down, after the accessors.
 */
public class GiftCardWinnerBean implements Parcelable {

    String time;
    String winnerID;
    String winnerPhone;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWinnerID() {
        return winnerID;
    }

    public void setWinnerID(String winnerID) {
        this.winnerID = winnerID;
    }

    public String getWinnerPhone() {
        return winnerPhone;
    }

    public void setWinnerPhone(String winnerPhone) {
        this.winnerPhone = winnerPhone;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    /**
     * Returns the stored reference itself, which is null if the bean was built with a null list or
     * unparcelled from one.
     */
    public List<MemberList> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberList> memberList) {
        this.memberList = memberList;
    }

    public String getLuckyNumber() {
        return luckyNumber;
    }

    public void setLuckyNumber(String luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    public String getWinnerPhoto() {
        return winnerPhoto;
    }

    public void setWinnerPhoto(String winnerPhoto) {
        this.winnerPhoto = winnerPhoto;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    /**
     * Though declared after the accessors, these fields sit inside the parcel layout: cardID is
     * written fourth and memberList fifth, between winnerPhone and luckyNumber.
     */
    String cardID;
    List<MemberList> memberList;
    String luckyNumber;
    String winnerPhoto;
    String winnerName;

    /**
     * Stores the list argument as the same reference, so later changes to the caller's list show
     * through getMemberList and in the next writeToParcel.
     */
    public GiftCardWinnerBean(String time, String winnerID, String winnerPhone, String cardID,
                              List<MemberList> memberList, String luckyNumber, String winnerPhoto,
                              String winnerName) {
        this.time = time;
        this.winnerID = winnerID;
        this.winnerPhone = winnerPhone;
        this.cardID = cardID;
        this.memberList = memberList;
        this.luckyNumber = luckyNumber;
        this.winnerPhoto = winnerPhoto;
        this.winnerName = winnerName;
    }

    /**
     * One entry of memberList, parcelled as nine strings in the order opTime through phase; its
     * writeToParcel and Parcel constructor must name the fields in the same order.
     */
    public static class MemberList implements Parcelable {

        String opTime;
        String userID;
        String giftCardID;
        String station;
        String number;
        String userPhoto;
        String userPhone;
        String chance;
        String phase;

        /**
         * Stores all nine values without checks; a null value is allowed and survives a parcel
         * round trip as null.
         */
        public MemberList(String opTime, String userID, String giftCardID, String station,
                          String number, String userPhoto, String userPhone, String chance,
                          String phase) {
            this.opTime = opTime;
            this.userID = userID;
            this.giftCardID = giftCardID;
            this.station = station;
            this.number = number;
            this.userPhoto = userPhoto;
            this.userPhone = userPhone;
            this.chance = chance;
            this.phase = phase;
        }

        public String getOpTime() {
            return opTime;
        }

        public void setOpTime(String opTime) {
            this.opTime = opTime;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getGiftCardID() {
            return giftCardID;
        }

        public void setGiftCardID(String giftCardID) {
            this.giftCardID = giftCardID;
        }

        public String getStation() {
            return station;
        }

        public void setStation(String station) {
            this.station = station;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getChance() {
            return chance;
        }

        public void setChance(String chance) {
            this.chance = chance;
        }

        public String getPhase() {
            return phase;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        /**
         * Every value is wrapped in single quotes, so a null field prints as opTime='null' and
         * cannot be told apart from the text "null".
         */
        @Override
        public String toString() {
            return "MemberList{" +
                    "opTime='" + opTime + '\'' +
                    ", userID='" + userID + '\'' +
                    ", giftCardID='" + giftCardID + '\'' +
                    ", station='" + station + '\'' +
                    ", number='" + number + '\'' +
                    ", userPhoto='" + userPhoto + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", chance='" + chance + '\'' +
                    ", phase='" + phase + '\'' +
                    '}';
        }

        /**
         * Reads nine strings in exactly the order writeToParcel wrote them. Because every slot is
         * a string, swapping two lines here but not there gives no error and silently moves values
         * into the wrong fields.
         */
        protected MemberList(Parcel in) {
            opTime = in.readString();
            userID = in.readString();
            giftCardID = in.readString();
            station = in.readString();
            number = in.readString();
            userPhoto = in.readString();
            userPhone = in.readString();
            chance = in.readString();
            phase = in.readString();
        }

        /**
         * Android finds this public static field by name when unparcelling, and the outer
         * constructor passes it to createTypedArrayList to rebuild each list element.
         */
        public static final Creator<MemberList> CREATOR = new Creator<MemberList>() {
            @Override
            public MemberList createFromParcel(Parcel in) {
                return new MemberList(in);
            }

            @Override
            public MemberList[] newArray(int size) {
                // The returned array holds only nulls; the caller fills it with unparcelled
                // instances.
                return new MemberList[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 tells Android the parcelled contents carry no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(opTime);
            dest.writeString(userID);
            dest.writeString(giftCardID);
            dest.writeString(station);
            dest.writeString(number);
            dest.writeString(userPhoto);
            dest.writeString(userPhone);
            dest.writeString(chance);
            dest.writeString(phase);
        }
    }


    /**
     * memberList is read fifth, matching where writeTypedList put it. A list written as null comes
     * back null, an empty list comes back as a new empty ArrayList, and a non-empty one is a new
     * list, not the sender's instance.
     */
    protected GiftCardWinnerBean(Parcel in) {
        time = in.readString();
        winnerID = in.readString();
        winnerPhone = in.readString();
        cardID = in.readString();
        memberList = in.createTypedArrayList(MemberList.CREATOR);
        luckyNumber = in.readString();
        winnerPhoto = in.readString();
        winnerName = in.readString();
    }

    public static final Creator<GiftCardWinnerBean> CREATOR = new Creator<GiftCardWinnerBean>() {
        @Override
        public GiftCardWinnerBean createFromParcel(Parcel in) {
            return new GiftCardWinnerBean(in);
        }

        @Override
        public GiftCardWinnerBean[] newArray(int size) {
            return new GiftCardWinnerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(winnerID);
        dest.writeString(winnerPhone);
        dest.writeString(cardID);
        // writeTypedList writes the element count, then each element through
        // MemberList.writeToParcel, so the nested layout sits inside this one.
        dest.writeTypedList(memberList);
        dest.writeString(luckyNumber);
        dest.writeString(winnerPhoto);
        dest.writeString(winnerName);
    }

    @Override
    public String toString() {
        // memberList is printed through the list's own toString, which calls MemberList.toString
        // on each element, so the output nests one block per entry.
        return "GiftCardWinnerBean{" +
                "time='" + time + '\'' +
                ", winnerID='" + winnerID + '\'' +
                ", winnerPhone='" + winnerPhone + '\'' +
                ", cardID='" + cardID + '\'' +
                ", memberList=" + memberList +
                ", luckyNumber=" + luckyNumber +
                ", winnerPhoto='" + winnerPhoto + '\'' +
                ", winnerName='" + winnerName + '\'' +
                '}';
    }
}
