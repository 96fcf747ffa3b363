package app.proto;

import java.io.InputStream;

import o6.a1_2;
import o6.b0_2;
import o6.s0_2;
import o6.y_2;

public final class Address2 extends y_2<Address2, Address2.AddressBuilder> implements s0_2 {
    private static final Address2 DEFAULT_INSTANCE;
    public static final int CITY_FIELD_NUMBER = 1;
    public static final int DISTRICT_FIELD_NUMBER = 3;
    public static final int FEATURE_FIELD_NUMBER = 6;
    public static final int LATITUDE_FIELD_NUMBER = 8;
    public static final int LONGITUDE_FIELD_NUMBER = 9;
    private static volatile a1_2<Address2> PARSER = null;
    public static final int PROVINCE_FIELD_NUMBER = 2;
    public static final int STREET_FIELD_NUMBER = 4;
    public static final int THOROUGHFARE_FIELD_NUMBER = 5;
    private String city_ = "";
    private String district_ = "";
    private String feature_ = "";
    private double latitude_;
    private double longitude_;
    private String province_ = "";
    private String street_ = "";
    private String thoroughfare_ = "";

    public String getCity() {
        return this.city_;
    }

    public String getDistrict() {
        return this.district_;
    }

    public String getProvince() {
        return this.province_;
    }

    public final void setCity(String str) {
        str.getClass();
        this.city_ = str;
    }

    public final void setDistrict(String str) {
        str.getClass();
        this.district_ = str;
    }

    public final void setFeature(String str) {
        str.getClass();
        this.feature_ = str;
    }

    public final void setLatitude(double d) {
        this.latitude_ = d;
    }

    public final void setLongitude(double d) {
        this.longitude_ = d;
    }

    public final void setProvince(String str) {
        str.getClass();
        this.province_ = str;
    }

    public final void setStreet(String str) {
        str.getClass();
        this.street_ = str;
    }

    public final void setThoroughfare(String str) {
        str.getClass();
        this.thoroughfare_ = str;
    }

    static {
        Address2 address2 = new Address2();
        DEFAULT_INSTANCE = address2;
        y_2.w(Address2.class, address2);
    }

    public static Address2 parseFrom(InputStream inputStream) throws b0_2 {
        return y_2.u(DEFAULT_INSTANCE, inputStream);
    }

    public static Address2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(y_2.f_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Address2();
            case NEW_BUILDER:
                return new AddressBuilder();
            case BUILD_MESSAGE_INFO:
                return y_2.t(DEFAULT_INSTANCE, "", new Object[]{"city_", "province_", "district_", "street_", "thoroughfare_", "feature_", "latitude_", "longitude_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                a1_2<Address2> parser = PARSER;
                if (parser == null) {
                    synchronized (Address2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new y_2.b<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class AddressBuilder extends y_2.a_2<Address2, AddressBuilder> implements s0_2 {
        public AddressBuilder() {
            super(Address2.DEFAULT_INSTANCE);
        }

        public AddressBuilder setCity(String str) {
            i();
            Address2.applyCity(this.b, str);
            return this;
        }

        public AddressBuilder setProvince(String str) {
            i();
            Address2.applyProvince(this.b, str);
            return this;
        }

        public AddressBuilder setDistrict(String str) {
            i();
            Address2.applyDistrict(this.b, str);
            return this;
        }

        public AddressBuilder setStreet(String str) {
            i();
            Address2.applyStreet(this.b, str);
            return this;
        }

        public AddressBuilder setThoroughfare(String str) {
            i();
            Address2.applyThoroughfare(this.b, str);
            return this;
        }

        public AddressBuilder setFeature(String str) {
            i();
            Address2.applyFeature(this.b, str);
            return this;
        }

        public AddressBuilder setLatitude(double d) {
            i();
            Address2.applyLatitude(this.b, d);
            return this;
        }

        public AddressBuilder setLongitude(double d) {
            i();
            Address2.applyLongitude(this.b, d);
            return this;
        }
    }

    public static void applyCity(Address2 address2, String str) {
        address2.setCity(str);
    }

    public static void applyProvince(Address2 address2, String str) {
        address2.setProvince(str);
    }

    public static void applyDistrict(Address2 address2, String str) {
        address2.setDistrict(str);
    }

    public static void applyStreet(Address2 address2, String str) {
        address2.setStreet(str);
    }

    public static void applyThoroughfare(Address2 address2, String str) {
        address2.setThoroughfare(str);
    }

    public static void applyFeature(Address2 address2, String str) {
        address2.setFeature(str);
    }

    public static void applyLatitude(Address2 address2, double d) {
        address2.setLatitude(d);
    }

    public static void applyLongitude(Address2 address2, double d) {
        address2.setLongitude(d);
    }
}
