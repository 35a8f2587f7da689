/*
 * Supplies a new random version-4 UUID string on each call, ignoring any arguments passed to
 * create.
 */
package app.log.upload;

import java.util.UUID;

public class UuidFactory {

    public static Factory<String> uuidSupplier = new Factory<String>() {
        @Override
        public String create(Object... arguments) {
            return UUID.randomUUID().toString();
        }
    };

}
