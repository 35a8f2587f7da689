/*
 * Reports install-related ad actions as CommercialAdInfo events under their own category and type
 * pair. Twenty-three public methods each send one event whose type code is fixed per method, and
 * only reportAdActionFlag adds a success flag. All of them go through send, which attaches the
 * template, sets sample rate 0.001 and template params, and calls CommercialReporter.report. Each
 * method catches its own failures and passes them to ServiceProvider.reportSdkCaughtException, so
 * no exception from reporting reaches the caller.
 */
package com.kwad.sdk.commercial.action;

import com.kwad.sdk.commercial.CommercialReporter;
import com.kwad.sdk.commercial.EventBuilder;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.commercial.extra.CommercialEvent;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.internal.codec.decoder.StringDecoder;

public final class AdInstallReporter {
    /**
     * send has no catch of its own and relies on the try block in each public method, so a direct
     * call would let exceptions from setAdTemplate, fromTemplate or report escape.
     */
    private static void send(AdTemplate adTemplate, CommercialEvent event) {
        event.setAdTemplate(adTemplate);
        // EventParams is rebuilt from the template on every call, so a template that makes
        // fromTemplate throw fails the whole report, and the caller's catch then handles it.
        CommercialReporter.report(EventBuilder.create()
                .setCategory(StringDecoder.decode(new byte[]{}, 219))
                .setSampleRate(0.001)
                .setParams(EventParams.fromTemplate(adTemplate))
                .setTypes(StringDecoder.decode(new byte[]{}, 230),
                        StringDecoder.decode(new byte[]{}, 138))
                .setEvent(event));
    }

    /**
     * Every reportAdActionN below follows this shape. It creates a fresh CommercialAdInfo, sets
     * the method's type code and sends it, and the methods differ only in that code and in which
     * decoder produces it.
     */
    public static void reportAdAction1(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 161)));
        } catch (Throwable e) {
            // The catch takes Throwable rather than Exception, so Errors raised while decoding the
            // type or reporting also go to the SDK exception reporter instead of the calling ad
            // flow.
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction2(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(NativeStringDecoder.decode(new byte[]{}, 55)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction3(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(NativeStringDecoder.decode(new byte[]{}, 227)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction4(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(NativeStringDecoder.decode(new byte[]{}, 156)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction5(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 154)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction6(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 128)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction7(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 102)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction8(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 114)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * @param adTemplate 模板
     * @param isSuccess  是否成功
     */
    public static void reportAdActionFlag(final AdTemplate adTemplate, boolean isSuccess) {
        try {
            // The event is built like the others plus setSuccess, so one type code covers both
            // outcomes and the success flag tells them apart. With isSuccess=false the event is
            // still sent, just with the flag false.
            send(adTemplate,
                    CommercialAdInfo.create().setType(NativeStringDecoder.decode(new byte[]{}, 16)).setSuccess(isSuccess));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Numbering picks up again after the flag method. The index in a method name has no meaning
     * inside this class, and only the decoded type string separates the events.
     */
    public static void reportAdAction9(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 50)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction10(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(NativeStringDecoder.decode(new byte[]{}, 78)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction11(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 120)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction12(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(NativeStringDecoder.decode(new byte[]{}, 99)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction13(final AdTemplate adTemplate) {
        try {
            // The event is built fresh on each call, so no state is shared between reports or
            // between threads calling these methods.
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 4)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction14(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 233)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction15(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 250)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction16(final AdTemplate adTemplate) {
        try {
            // Split over two lines only for width. It behaves exactly like the single-line
            // methods.
            send(adTemplate,
                    CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 201)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction17(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 60)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction18(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 129)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction19(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(NativeStringDecoder.decode(new byte[]{}, 202)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction20(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 84)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction21(final AdTemplate adTemplate) {
        try {
            send(adTemplate, CommercialAdInfo.create().setType(StringDecoder.decode(new byte[]{}, 47)));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdAction22(final AdTemplate adTemplate) {
        try {
            send(adTemplate,
                    CommercialAdInfo.create().setType(NativeStringDecoder.decode(new byte[]{}, 241)));
        } catch (Throwable e) {
            // As everywhere in this class, a failed report is passed on and swallowed, so one
            // broken event never stops later reports or the caller.
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
