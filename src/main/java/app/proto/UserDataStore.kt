package app.proto

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.brarelor.lib_protobuf.FortuneSerializer

// The user's fortune profile (name, sex, birth date), kept as a proto DataStore
object UserDataStore {
    private val Context.personDataStore: DataStore<Person> by dataStore(fileName = "person.pb", serializer = FortuneSerializer)

    fun getStore(context: Context): DataStore<Person>? = context.applicationContext.personDataStore
}
