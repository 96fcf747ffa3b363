package app.proto;

import java.io.InputStream;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Address2 extends GeneratedMessageLite<Address2, Address2.AddressBuilder> implements MessageLiteOrBuilder {
    private static final Address2 DEFAULT_INSTANCE;
    public static final int CITY_FIELD_NUMBER = 1;
    public static final int DISTRICT_FIELD_NUMBER = 3;
    public static final int FEATURE_FIELD_NUMBER = 6;
    public static final int LATITUDE_FIELD_NUMBER = 8;
    public static final int LONGITUDE_FIELD_NUMBER = 9;
    private static volatile Parser<Address2> PARSER = null;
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
        registerDefaultInstance(Address2.class, address2);
    }

    public static Address2 parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Address2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Address2();
            case NEW_BUILDER:
                return new AddressBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\t\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\b\u0000\t\u0000", new Object[]{"city_", "province_", "district_", "street_", "thoroughfare_", "feature_", "latitude_", "longitude_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Address2> parser = PARSER;
                if (parser == null) {
                    synchronized (Address2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class AddressBuilder extends GeneratedMessageLite.Builder<Address2, AddressBuilder> implements MessageLiteOrBuilder {
        public AddressBuilder() {
            super(Address2.DEFAULT_INSTANCE);
        }

        public AddressBuilder setCity(String str) {
            copyOnWrite();
            Address2.applyCity(this.instance, str);
            return this;
        }

        public AddressBuilder setProvince(String str) {
            copyOnWrite();
            Address2.applyProvince(this.instance, str);
            return this;
        }

        public AddressBuilder setDistrict(String str) {
            copyOnWrite();
            Address2.applyDistrict(this.instance, str);
            return this;
        }

        public AddressBuilder setStreet(String str) {
            copyOnWrite();
            Address2.applyStreet(this.instance, str);
            return this;
        }

        public AddressBuilder setThoroughfare(String str) {
            copyOnWrite();
            Address2.applyThoroughfare(this.instance, str);
            return this;
        }

        public AddressBuilder setFeature(String str) {
            copyOnWrite();
            Address2.applyFeature(this.instance, str);
            return this;
        }

        public AddressBuilder setLatitude(double d) {
            copyOnWrite();
            Address2.applyLatitude(this.instance, d);
            return this;
        }

        public AddressBuilder setLongitude(double d) {
            copyOnWrite();
            Address2.applyLongitude(this.instance, d);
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
