package com.calletro.storage

import android.content.Context
import android.content.SharedPreferences
import com.calletro.storage.api.Storages

/**
 * The secure namespaces: private preference files of their own, with their own registry, apart
 * from the plain ones.
 */
class SecureSharedPreferencesRepository(context: Context) :
    SharedPreferencesRepositoryBase(context) {

    override fun getPreferences(file: String): SharedPreferences {
        return context.getSharedPreferences("secure_$file", Context.MODE_PRIVATE)
    }

    override fun getRegistryName() = "secure_namespace_registry"

    override fun getStorageType(): Storages.StorageType {
        return Storages.StorageType.secure
    }
}
