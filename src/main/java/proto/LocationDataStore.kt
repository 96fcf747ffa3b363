package proto

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.proto.Address2
import com.brarelor.lib_protobuf.LocationSerializer

// The last known address, kept as a proto DataStore
val Context.locationDataStore: DataStore<Address2> by dataStore(fileName = "location.pb", serializer = LocationSerializer)
