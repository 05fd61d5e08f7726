package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches one OI per message class in a concurrent map, so the shared instance c can serve lookups
 * from any thread.
 */
public final class II {
    public static final II c = new II();
    public final ConcurrentHashMap b;
    public final uI a;

    public II()
    {
        this.b = new ConcurrentHashMap();
        this.a = new uI();
    }

    /**
     * Returns the cached schema for messageType and builds it on first request. A null argument
     * throws NullPointerException before the cache is read.
     */
    public final OI a(Class messageType)
    {
        Charset charset = iI.a;
        if (messageType == null) throw new NullPointerException("messageType");
        OI schema = (OI) this.b.get(messageType);
        if (schema == null)
        {
            uI factory = this.a;
            factory.getClass();
            Class messageBase = PI.a;
            // Classes outside aI are accepted only when they are assignable to PI.a, or when PI.a
            // is null. Any other class throws IllegalArgumentException.
            if (!aI.class.isAssignableFrom(messageType))
            {
                messageBase = PI.a;
                if (messageBase != null && !messageBase.isAssignableFrom(messageType)) throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
            yI info = factory.a.a(messageType);
            yI u = info;
            KI messageInfo = (KI) info;
            // Bit 2 of messageInfo.d selects a DI built from the fields; otherwise CI.B builds the
            // schema.
            boolean flagSet = (messageInfo.d & 2) == 2;
            if (flagSet)
            {
                AI fields = messageInfo.a;
                if (aI.class.isAssignableFrom(messageType))
                {
                    schema = new DI(PI.c, TH.a, fields);
                }
                else
                {
                    // Classes that are not aI need TH.b, and a null value fails fast instead of
                    // building a partial schema.
                    if (TH.b == null) throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    schema = new DI(PI.b, TH.b, fields);
                }
            }
            else if (aI.class.isAssignableFrom(messageType))
            {
                // The check fails only when b() is 2; in that case CI.B gets null instead of TH.a.
                boolean hasExtras = messageInfo.b() - 1 != 1;
                if (hasExtras)
                {
                    int flags = FI.a;
                    int tag = xI.a;
                    schema = CI.B(u, pI.b, PI.c, TH.a);
                }
                else
                {
                    int flags = FI.a;
                    int tag = xI.a;
                    schema = CI.B(u, pI.b, PI.c, null);
                }
            }
            else
            {
                boolean hasExtras = messageInfo.b() - 1 != 1;
                if (hasExtras)
                {
                    int flags = FI.a;
                    if (TH.b == null) throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    int tag = xI.a;
                    schema = CI.B(u, pI.a, PI.b, TH.b);
                }
                else
                {
                    int flags = FI.a;
                    int tag = xI.a;
                    schema = CI.B(u, pI.a, PI.b, null);
                }
            }
            OI newSchema = schema;
            // Two threads may build a schema at once. putIfAbsent keeps the first stored one, so
            // every caller gets the same instance.
            OI oldSchema = (OI) this.b.putIfAbsent(messageType, newSchema);
            if (oldSchema != null) newSchema = oldSchema;
            schema = newSchema;
        }
        return schema;
    }
}
