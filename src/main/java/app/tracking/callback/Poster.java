package app.tracking.callback;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receiver of text messages.
 */
public interface Poster
{
    /**
     * Posts a message.
     * @param message The message to post.
     */
    @AnyThread
    void post(final @NonNull Message2 message);

    /**
     * Immutable message holding a text.
     */
    final class Message2
    {
        /**
         * The text of the message.
         */
        public final @Nullable
                String text;

        /**
         * Constructs a new Message.
         * @param text The text of the message.
         */
        public Message2( final @Nullable String text)
        {
            this.text = text;
        }
    }
}
