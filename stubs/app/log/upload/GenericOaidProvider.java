package app.log.upload;

/**
 * Stand-in for the OAID library's GenericOaidProvider (a phone maker's id service client that the sources do not
 * hold). No such service is on this machine: it is not supported and reads no id.
 */
public final class GenericOaidProvider extends UnsupportedIdProvider {
}
