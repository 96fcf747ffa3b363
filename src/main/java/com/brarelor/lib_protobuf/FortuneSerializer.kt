/*
 * Lets DataStore keep a Person proto message: readFrom parses the stored bytes, and writeTo writes
 * the message's protobuf encoding back.
 */
package com.brarelor.lib_protobuf

import androidx.annotation.Keep
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import app.proto.Person
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Keep
object FortuneSerializer : Serializer<Person> {

    /**
     * DataStore falls back to this empty Person while nothing has been stored yet.
     */
    override val defaultValue: Person = Person.getDefaultInstance()

    override suspend fun readFrom(stream: InputStream): Person {
        // Parse failures and stream failures both become CorruptionException, the type DataStore
        // treats as damaged data.
        try {
            return Person.parseFrom(stream)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        } catch (exception: IOException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: Person, stream: OutputStream) {
        t.writeTo(stream)
    }
}
