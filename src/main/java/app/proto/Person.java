package app.proto;

import java.io.InputStream;

import o6.a1_2;
import o6.b0_2;
import o6.s0_2;
import o6.y_2;

public final class Person extends y_2<Person, Person.PersonBuilder> implements s0_2 {
    private static final Person DEFAULT_INSTANCE;
    public static final int DATE_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile a1_2<Person> PARSER = null;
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
        y_2.w(Person.class, person);
    }

    public static Person parseFrom(InputStream inputStream) throws b0_2 {
        return y_2.u(DEFAULT_INSTANCE, inputStream);
    }

    public static Person getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(y_2.f_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Person();
            case NEW_BUILDER:
                return new PersonBuilder();
            case BUILD_MESSAGE_INFO:
                return y_2.t(DEFAULT_INSTANCE, "", new Object[]{"name_", "", "date_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                a1_2<Person> parser = PARSER;
                if (parser == null) {
                    synchronized (Person.class) {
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

    public static final class PersonBuilder extends y_2.a_2<Person, PersonBuilder> implements s0_2 {
        public PersonBuilder() {
            super(Person.DEFAULT_INSTANCE);
        }

        public PersonBuilder setName(String str) {
            i();
            Person.applyName(this.b, str);
            return this;
        }

        public PersonBuilder setSex(String str) {
            i();
            Person.applySex(this.b, str);
            return this;
        }

        public PersonBuilder setDate(String str) {
            i();
            Person.applyDate(this.b, str);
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
