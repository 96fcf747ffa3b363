package app.proto;

import java.io.InputStream;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Person extends GeneratedMessageLite<Person, Person.PersonBuilder> implements MessageLiteOrBuilder {
    private static final Person DEFAULT_INSTANCE;
    public static final int DATE_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<Person> PARSER = null;
    public static final int SEX_FIELD_NUMBER = 2;
    private String date_ = "";
    private String name_ = "";
    private String sex_ = "";

    public String getDate() {
        return this.date_;
    }

    public String getName() {
        return this.name_;
    }

    public String getSex() {
        return this.sex_;
    }

    public final void setDate(String str) {
        str.getClass();
        this.date_ = str;
    }

    public final void setName(String str) {
        str.getClass();
        this.name_ = str;
    }

    public final void setSex(String str) {
        str.getClass();
        this.sex_ = str;
    }

    static {
        Person person = new Person();
        DEFAULT_INSTANCE = person;
        registerDefaultInstance(Person.class, person);
    }

    public static Person parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Person getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Person();
            case NEW_BUILDER:
                return new PersonBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208", new Object[]{"name_", "sex_", "date_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Person> parser = PARSER;
                if (parser == null) {
                    synchronized (Person.class) {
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

    public static final class PersonBuilder extends GeneratedMessageLite.Builder<Person, PersonBuilder> implements MessageLiteOrBuilder {
        public PersonBuilder() {
            super(Person.DEFAULT_INSTANCE);
        }

        public PersonBuilder setName(String str) {
            copyOnWrite();
            Person.applyName(this.instance, str);
            return this;
        }

        public PersonBuilder setSex(String str) {
            copyOnWrite();
            Person.applySex(this.instance, str);
            return this;
        }

        public PersonBuilder setDate(String str) {
            copyOnWrite();
            Person.applyDate(this.instance, str);
            return this;
        }
    }

    public static void applyName(Person person, String str) {
        person.setName(str);
    }

    public static void applySex(Person person, String str) {
        person.setSex(str);
    }

    public static void applyDate(Person person, String str) {
        person.setDate(str);
    }
}
