/*
 * Holds a user record as Gson maps it from JSON, with the keys given by each SerializedName
 * annotation. Primitive fields stay 0 or false when a key is missing, while boxed and object
 * fields stay null. Besides the accessors, it turns lastActivityAt into an "active ... ago" text,
 * matches customTitle to its enum and prints an address. Parcelling writes the whole object as one
 * JSON string through toJson and reads it back through fromJson, so any field Gson maps survives a
 * trip through an Intent or Bundle unchanged.
 */
package com.dalvivo.authentication.pojo.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalvivo.authentication.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The signed-in user and the users of the social feed. Kept as plain getters and setters, so
 * callers read each value as a property (user.followCount) or through its getter
 * (user.getShop()). The JSON keys follow what the app itself sends (register, update-profile).
 * Parcelled as its own JSON, the same form the preferences keep it in.
 */
public class User implements Parcelable {

    /**
     * Server id of the user; null on an object built with the no-argument constructor until JSON
     * or setId fills it.
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("userName")
    private String userName;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("avatar")
    private String avatar;

    /**
     * Cover also gives the framing offsets of the image, as percentages.
     */
    @SerializedName("cover")
    private Cover cover;

    @SerializedName("description")
    private String description;

    /**
     * A missing key leaves 0, so a count of 0 and a count the server did not send cannot be told
     * apart.
     */
    @SerializedName("followCount")
    private int followCount;

    @SerializedName("followingCount")
    private int followingCount;

    /**
     * Typed with the nested class of the other package's User model, so that JSON is read by that
     * class.
     */
    @SerializedName("nameOrganizer")
    private com.dalvivo.ecommerce.pojo.model.User.NameOrganizer nameOrganizer;

    @SerializedName("totalPosts")
    private int totalPosts;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("areaCode")
    private String areaCode;

    @SerializedName("birthday")
    private String birthday;

    /**
     * 0 when the key is missing.
     */
    @SerializedName("gender")
    private int gender;

    /**
     * Boxed so that a missing value stays null; getIsFollow_2 reads null as false.
     */
    @SerializedName("isFollow")
    private Boolean isFollow;

    @SerializedName("bodyShapeType")
    private String bodyShapeType;

    @SerializedName("bodyMeasurement")
    private BodyMeasurement bodyMeasurement;

    @SerializedName("memberType")
    private String memberType;

    @SerializedName("shop")
    private Shop shop;

    @SerializedName("isOnline")
    private boolean isOnline;

    /** True for an account made through a social sign-in, which has no password of its own. */
    @SerializedName("isSocial")
    private boolean isSocial;

    @SerializedName("lastActivityAt")
    private String lastActivityAt;

    @SerializedName("address")
    private Address address;

    @SerializedName("identity_number")
    private String identityNumber;

    @SerializedName("isVerified")
    private boolean isVerified;

    @SerializedName("verificationType")
    private String verificationType;

    /**
     * Raw server string; getCustomTitle_2 matches it against CustomTitle.
     */
    @SerializedName("customTitle")
    private String customTitle;

    @SerializedName("hasNewStory")
    private boolean hasNewStory;

    @SerializedName("phoneVerified")
    private boolean phoneVerified;

    @SerializedName("idCardVerified")
    private boolean idCardVerified;

    @SerializedName("isInterestShowed")
    private boolean isInterestShowed;

    @SerializedName("isOfficial")
    private boolean isOfficial;

    @SerializedName("isBestSeller")
    private boolean isBestSeller;

    @SerializedName("isKOL")
    private boolean isKOL;

    /**
     * Has no setter, so only parsed JSON fills it.
     */
    @SerializedName("galleryImage")
    private Cover galleryImage;

    @SerializedName("isNewAccount")
    private boolean isNewAccount;

    @SerializedName("isSellerSignup")
    private boolean isSellerSignup;

    @SerializedName("banners")
    private List<Banner> banners;

    /**
     * Boxed, so null means no rating was sent, unlike 0.
     */
    @SerializedName("feedback")
    private Float feedback;

    @SerializedName("shorten_link")
    private String shortenLink;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    /**
     * Gson uses this constructor, so every field starts at its default before the JSON values are
     * set.
     */
    public User() {
    }

    /**
     * Builds a user known only by id; every other field keeps its default.
     */
    public User(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFollowCount() {
        return followCount;
    }

    public com.dalvivo.ecommerce.pojo.model.User.NameOrganizer getNameOrganizer() {
        return nameOrganizer;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getTotalPosts() {
        return totalPosts;
    }

    public void setTotalPosts(int totalPosts) {
        this.totalPosts = totalPosts;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Boolean isFollow) {
        this.isFollow = isFollow;
    }

    public String getBodyShapeType() {
        return bodyShapeType;
    }

    public void setBodyShapeType(String bodyShapeType) {
        this.bodyShapeType = bodyShapeType;
    }

    public BodyMeasurement getBodyMeasurement() {
        return bodyMeasurement;
    }

    public void setBodyMeasurement(BodyMeasurement bodyMeasurement) {
        this.bodyMeasurement = bodyMeasurement;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * No setter exists for isSocial, so only parsed JSON sets it.
     */
    public boolean isSocial() {
        return isSocial;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getLastActivityAt() {
        return lastActivityAt;
    }

    public void setLastActivityAt(String lastActivityAt) {
        this.lastActivityAt = lastActivityAt;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public boolean getHasNewStory() {
        return hasNewStory;
    }

    public void setHasNewStory(boolean hasNewStory) {
        this.hasNewStory = hasNewStory;
    }

    public boolean getPhoneVerified() {
        return phoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public boolean getIdCardVerified() {
        return idCardVerified;
    }

    public void setIdCardVerified(boolean idCardVerified) {
        this.idCardVerified = idCardVerified;
    }

    public boolean isInterestShowed() {
        return isInterestShowed;
    }

    public void setInterestShowed(boolean isInterestShowed) {
        this.isInterestShowed = isInterestShowed;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public void setOfficial(boolean isOfficial) {
        this.isOfficial = isOfficial;
    }

    public boolean isBestSeller() {
        return isBestSeller;
    }

    public void setBestSeller(boolean isBestSeller) {
        this.isBestSeller = isBestSeller;
    }

    /**
     * A KOL (key opinion leader) shares products through links the server makes for them.
     */
    public boolean isKOL() {
        return isKOL;
    }

    /**
     * The picture shown for the user where no avatar link is set.
     */
    public Cover getGalleryImage() {
        return galleryImage;
    }

    public boolean isNewAccount() {
        return isNewAccount;
    }

    public void setNewAccount(boolean isNewAccount) {
        this.isNewAccount = isNewAccount;
    }

    public boolean isSellerSignup() {
        return isSellerSignup;
    }

    public void setSellerSignup(boolean isSellerSignup) {
        this.isSellerSignup = isSellerSignup;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public Float getFeedback() {
        return feedback;
    }

    public void setFeedback(Float feedback) {
        this.feedback = feedback;
    }

    public String getShortenLink() {
        return shortenLink;
    }

    public void setShortenLink(String shortenLink) {
        this.shortenLink = shortenLink;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * isFollow with a missing value read as not followed.
     */
    public boolean getIsFollow_2() {
        // Comparing through Boolean.TRUE avoids unboxing, which would throw on a null isFollow.
        return Boolean.TRUE.equals(isFollow);
    }

    /**
     * customTitle as its enum; null when missing or not one of the known titles.
     */
    public CustomTitle getCustomTitle_2() {
        for (CustomTitle title : CustomTitle.values()) {
            // equals is called on the enum's value, so a null customTitle just fails the test; the
            // match is case-sensitive, so only "outstanding_seller" exactly gives
            // OUTSTANDING_SELLER.
            if (title.getValue().equals(customTitle)) {
                return title;
            }
        }
        return null;
    }

    /**
     * "Active ... ago" by the largest whole unit since lastActivityAt (months as 30 days, years
     * as 365). A missing or unreadable time counts as now.
     */
    public String getTimeLastActivity(Context context) {
        Date date = parseServerTime(lastActivityAt);
        // With no usable time, last equals now, so diff is about 0 and the text falls through to
        // "few seconds ago".
        long last = date != null ? date.getTime() : System.currentTimeMillis();
        // A time in the future gives a negative diff, every unit below then fails its >= 1 test,
        // and the text is "few seconds ago" as well.
        long diff = System.currentTimeMillis() - last;
        // Each conversion truncates, so 59 minutes 59 seconds gives 59 minutes and 0 hours.
        long minute = TimeUnit.MILLISECONDS.toMinutes(diff);
        long hour = TimeUnit.MILLISECONDS.toHours(diff);
        long day = TimeUnit.MILLISECONDS.toDays(diff);
        // Derived from whole days, e.g. 45 days gives month 1 and year 0, so the text is one month
        // ago; 400 days gives year 1.
        long month = day / 30;
        long year = day / 365;
        // Checked from the largest unit down, so the first unit that reaches 1 is the only one
        // shown.
        if (year >= 1L) return context.getString(R.string.active_s_y_ago, String.valueOf(year));
        if (month >= 1L) return context.getString(R.string.active_s_mo_ago, String.valueOf(month));
        if (day >= 1L) return context.getString(R.string.active_s_d_ago, String.valueOf(day));
        if (hour >= 1L) return context.getString(R.string.active_s_h_ago, String.valueOf(hour));
        if (minute >= 1L) return context.getString(R.string.active_s_m_ago, String.valueOf(minute));
        // Reached when under one minute has passed, or for the missing or future cases above.
        return context.getString(R.string.active_s, context.getString(R.string.few_seconds_ago));
    }

    /**
     * Same text as getTimeLastActivity, for lists that show a user's last activity.
     */
    public String getTimeLastActivityAgo(Context context) {
        // Delegates so both names give identical text.
        return getTimeLastActivity(context);
    }

    private static Date parseServerTime(String time) {
        // Null or empty input skips parsing, and the caller treats it as now.
        if (time == null || time.isEmpty()) return null;
        // Tried in order, with millisecond ISO form first, then ISO form without milliseconds,
        // then a space-separated form; the Z is matched as a literal letter, and the UTC zone set
        // below is what makes the time UTC.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            // A new formatter is built for each pattern and call, since SimpleDateFormat keeps
            // parse state and is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // parse(String) needs only a leading match, so trailing text after a matched
                // pattern is ignored.
                return format.parse(time);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        // No pattern matched.
        return null;
    }

    public String toJson() {
        // A new Gson for each call; every non-transient field, nested objects included, goes into
        // the string.
        return new Gson().toJson(this);
    }

    public static User fromJson(String json) {
        // A null json gives null rather than an empty user.
        return new Gson().fromJson(json, User.class);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a string, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole user goes into the parcel as a single string, the same form fromJson reads.
        dest.writeString(toJson());
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // Reads the single string written by writeToParcel, so the two must stay in step.
            return fromJson(source.readString());
        }

        @Override
        public User[] newArray(int size) {
            // Required by Parcelable.Creator; the array starts filled with nulls.
            return new User[size];
        }
    };

    /**
     * value is what the server sends in verificationType.
     */
    public enum VerificationType {
        /**
         * The two known verificationType values; this enum is not used to match the field in this
         * class.
         */
        BIDU("bidu"),
        OTHER("other");

        private final String value;

        VerificationType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * value is what the server sends in customTitle.
     */
    public enum CustomTitle {
        /**
         * The only title getCustomTitle_2 can return.
         */
        OUTSTANDING_SELLER("outstanding_seller");

        private final String value;

        CustomTitle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The user's address as profiles and printed waybills show it.
     */
    public static class Address {
        /**
         * Every field here is filled only from JSON; setState is the only setter.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("street")
        private String street;
        @SerializedName("ward")
        private State ward;
        @SerializedName("district")
        private State district;
        @SerializedName("state")
        private State state;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getStreet() {
            return street;
        }

        public State getWard() {
            return ward;
        }

        public State getDistrict() {
            return district;
        }

        public State getState() {
            return state;
        }

        public void setState(State state) {
            this.state = state;
        }

        /**
         * The parts that are present, joined by ", " from street up to state.
         */
        public String getAddressToPrint() {
            StringBuilder out = new StringBuilder();
            // Parts run in the order street, ward, district, state; a missing State object gives a
            // null part.
            String[] parts = {street, ward != null ? ward.getName() : null,
                    district != null ? district.getName() : null, state != null ? state.getName() : null};
            for (String part : parts) {
                // Null parts and parts made only of spaces are skipped, so nothing missing leaves
                // an empty slot between commas.
                if (part == null || part.trim().isEmpty()) continue;
                // A separator only goes before a part when something is already written, so with
                // street S, no ward, district D and state P the result is "S, D, P", and with
                // nothing present it is "".
                if (out.length() > 0) out.append(", ");
                out.append(part);
            }
            return out.toString();
        }
    }

    /**
     * One level of an address (ward, district or state), with its server id and display name.
     */
    public static class State {
        @SerializedName("_id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
