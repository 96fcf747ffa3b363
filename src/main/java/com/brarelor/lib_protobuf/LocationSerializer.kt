/*
 * Lets DataStore keep an Address2 proto message by reading and writing its protobuf bytes.
 */
package com.brarelor.lib_protobuf

import androidx.annotation.Keep
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import app.proto.Address2
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Keep
object LocationSerializer : Serializer<Address2> {
    /**
     * Invalid bytes and I/O errors are both rethrown as CorruptionException, with separate
     * messages so logs can tell them apart.
     */
    override suspend fun readFrom(stream: InputStream): Address2 = try {
        Address2.parseFrom(stream)
    } catch (exception: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", exception)
    } catch (exception: IOException) {
        throw CorruptionException("IO error.", exception)
    }

    /**
     * This is a getter, so getDefaultInstance runs on each access; DataStore returns this value
     * before anything is written.
     */
    override val defaultValue: Address2
        get() = Address2.getDefaultInstance()

    override suspend fun writeTo(t: Address2, stream: OutputStream) {
        t.writeTo(stream)
    }
}
