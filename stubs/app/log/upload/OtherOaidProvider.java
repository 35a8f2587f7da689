package app.log.upload;

/**
 * Stand-in for the OAID library's OtherOaidProvider (a phone maker's id service client that the sources do not
 * hold). No such service is on this machine: it is not supported and reads no id.
 */
public final class OtherOaidProvider extends UnsupportedIdProvider {
}
