/*
 * Declares configuration data access: a plain version setter, plus three Kotlin-suspend-style
 * methods that take a Continuation and return Object.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;

import app.model.config.PackageEntry;

public interface ConfigDao {

    void setVersion(int version);


    Object updateIndex(String id, boolean check, Continuation<? super Integer> continuation);

    Object queryIndex(String id,Continuation<? super Integer> continuation);

    Object getConfig(Continuation<? super PackageEntry> continuation);

}
