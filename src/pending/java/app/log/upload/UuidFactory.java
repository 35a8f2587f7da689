package app.log.upload;

import java.util.UUID;

public class UuidFactory {

    public static ValueSupplier<String> uuidSupplier = new ValueSupplier<String>() {
        @Override
        public String get(Object[] arguments) {
            return UUID.randomUUID().toString();
        }
    };

}
