/*
 * Packs nine small coroutine bodies into one class, chosen by the type byte. A call to g first
 * uses r to make a fresh instance of the same type bound to the new completion, with argument cast
 * to the class that type expects. It then runs that instance's body u once with Unit. For types 1,
 * 4 and 7, g returns what u returned; the other types discard it and return Unit. Type 7, the
 * update check, makes an HTTP request and publishes a filtered result.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class UpdateCheckCoroutine extends sj4 implements ld1 {
    public final byte type;
    public final Object argument;

    public UpdateCheckCoroutine(byte type, sd0 completion, Object argument) {
        super(2, completion);
        this.type = type;
        this.argument = argument;
    }

    @Override
    public final Object g(Object receiver, Object completion) {
        byte type = this.type;
        Object unit = Unit.INSTANCE;
        switch (type) {
            case 0: {
                df0 provider = (df0) receiver;
                ((UpdateCheckCoroutine) r((sd0) completion, provider)).u(unit);
                return unit;
            }
            case 1: {
                df0 provider = (df0) receiver;
                return ((UpdateCheckCoroutine) r((sd0) completion, provider)).u(unit);
            }
            case 2: {
                w61 scope = (w61) receiver;
                ((UpdateCheckCoroutine) r((sd0) completion, scope)).u(unit);
                return unit;
            }
            case 3: {
                w61 scope = (w61) receiver;
                ((UpdateCheckCoroutine) r((sd0) completion, scope)).u(unit);
                return unit;
            }
            case 4: {
                df0 provider = (df0) receiver;
                return ((UpdateCheckCoroutine) r((sd0) completion, provider)).u(unit);
            }
            case 5: {
                df0 provider = (df0) receiver;
                ((UpdateCheckCoroutine) r((sd0) completion, provider)).u(unit);
                return unit;
            }
            case 6: {
                df0 provider = (df0) receiver;
                ((UpdateCheckCoroutine) r((sd0) completion, provider)).u(unit);
                return unit;
            }
            case 7: {
                df0 provider = (df0) receiver;
                return ((UpdateCheckCoroutine) r((sd0) completion, provider)).u(unit);
            }
            default: {
                df0 provider = (df0) receiver;
                ((UpdateCheckCoroutine) r((sd0) completion, provider)).u(unit);
                return unit;
            }
        }
    }

    @Override
    public final sd0 r(sd0 completion, Object value) {
        byte type = this.type;
        Object argument = this.argument;
        switch (type) {
            case 0:
                return new UpdateCheckCoroutine((byte) 0, completion, (Refreshable) argument);
            case 1:
                return new UpdateCheckCoroutine((byte) 1, completion, (vq0) argument);
            case 2:
                return new UpdateCheckCoroutine((byte) 2, completion, (AnimatorHolder) argument);
            case 3:
                return new UpdateCheckCoroutine((byte) 3, completion, (EffectHolder) argument);
            case 4:
                return new UpdateCheckCoroutine((byte) 4, completion, (DeferredValue) argument);
            case 5:
                return new UpdateCheckCoroutine((byte) 5, completion, (PlayerManager) argument);
            case 6:
                return new UpdateCheckCoroutine((byte) 6, completion, (vc1) argument);
            case 7:
                return new UpdateCheckCoroutine((byte) 7, completion, (UpdateChecker) argument);
            default:
                return new UpdateCheckCoroutine((byte) 8, completion, (m25) argument);
        }
    }

    @Override
    public final Object u(Object result) {
        byte type = this.type;
        int zero = 0;
        UpdateInfo updateInfo = null;
        switch (type) {
            case 0:
                iz1.C(result);
                ((Refreshable) this.argument).refresh();
                return Unit.INSTANCE;
            case 1: {
                iz1.C(result);
                vq0 target = (vq0) this.argument;
                // Both steps run under the lock on target.s, and the early return when x is false
                // or y is true skips them. A failed B only sets z, and the F step is still tried
                // when u is at least 2000. If F fails, A is set and v is replaced by a new fn3
                // over a fresh br.
                synchronized (target.s) {
                    if (!target.x || target.y) {
                        return Unit.INSTANCE;
                    }
                    try {
                        if (false) throw (IOException) null;
                        target.B();
                    } catch (IOException e) {
                        target.z = true;
                    }
                    try {
                        if (false) throw (IOException) null;
                        if ((target.u >= 2000 ? 1 : zero) != 0) {
                            target.F();
                        }
                    } catch (IOException e) {
                        target.A = true;
                        br source = new br();
                        target.v = new fn3(source);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2:
                iz1.C(result);
                ((AnimatorHolder) this.argument).counter.incrementAndGet();
                return Unit.INSTANCE;
            case 3:
                iz1.C(result);
                return Unit.INSTANCE;
            case 4:
                iz1.C(result);
                DeferredValue target = (DeferredValue) this.argument;
                // Stores the resolved value in target.value and also returns it, so g for type 4
                // yields that value.
                return target.value = ValueResolver.resolve(target.source, target.key);
            case 5:
                iz1.C(result);
                PlayerManager viewModel = (PlayerManager) this.argument;
                PlayerUiState state = (PlayerUiState) viewModel.playerUiStateHolder.getValue();
                // Retries only when media is loaded and there is either an error or a retry count
                // above zero; otherwise nothing happens.
                if (state.media != null && (state.error != null || state.retryCount > 0)) {
                    viewModel.retry();
                }
                return Unit.INSTANCE;
            case 6:
                iz1.C(result);
                ((vc1) this.argument).a();
                return Unit.INSTANCE;
            case 7:
                iz1.C(result);
                // When the update address is blank, no request is made and null is
                // returned.
                if (!StringsKt.isBlank("https://updates.example/download/version.json")) {
                    ((UpdateChecker) this.argument).lastCheckedAt = System.currentTimeMillis();
                    // lastCheckedAt is set before the request, so failed checks also count as
                    // checked. error gathers any failure from the request, from the close or from
                    // a rethrown parse failure.
                    Exception error;
                    fetch:
                    {
                        cs3 response;
                        UpdateChecker owner;
                        try {
                            // The request is built from the update address and run through kn3
                            // with the checker's httpClient, and e() hands back the response. A
                            // null client throws NullPointerException, which the catch below turns
                            // into the logged failure.
                            h5 builder = new h5((byte) 9);
                            builder.G("https://updates.example/download/version.json");
                            builder.l(bx.n);
                            ir3 request = new ir3(builder);
                            okhttp3.OkHttpClient client = ((UpdateChecker) this.argument).httpClient;
                            client.getClass();
                            response = new kn3(client, request).e();
                            owner = (UpdateChecker) this.argument;
                        } catch (Exception ex) {
                            error = ex;
                            break fetch;
                        }
                        parse:
                        {
                            UpdateInfo value;
                            try {
                                // When response.A is false, the body is skipped, the response is
                                // closed and null is returned, leaving availableUpdate unchanged.
                                if (!response.A) {
                                    break parse;
                                }
                                String body = response.r.l();
                                body.getClass();
                                Object parsed;
                                try {
                                    // A parse failure is caught and wrapped in is3, which the next
                                    // line treats as no candidate, so bad JSON gives null rather
                                    // than an exception.
                                    parsed = (UpdateInfo) owner.json.a((wy1) UpdateInfo.Companion.serializer(), body);
                                } catch (Throwable ex) {
                                    parsed = new is3(ex);
                                }
                                UpdateInfo candidate = (UpdateInfo) (parsed instanceof is3 ? null : parsed);
                                // The prefix test has ignoreCase false, so any downloadUrl that
                                // does not start with the exact lowercase https prefix is dropped.
                                if (candidate == null || !StringsKt.startsWith(candidate.downloadUrl, "https://", false)) {
                                    candidate = null;
                                }
                                // The stored update is cleared unless a candidate exists whose
                                // versionCode is above 20. Version 21 with an https URL is
                                // published and returned; version 20 stores null and returns null.
                                owner.availableUpdate.setValue(candidate == null || candidate.versionCode <= 20 ? null : candidate);
                                value = owner.availableUpdate.getValue();
                            } catch (Throwable ex) {
                                // Any failure after the response opened closes the response with
                                // that failure attached and rethrows it. An Exception is then
                                // logged, but an Error is not caught here and escapes u.
                                try {
                                    throw ex;
                                } catch (Throwable rethrown) {
                                    try {
                                        CloseableKt.closeFinally(response, ex);
                                        throw rethrown;
                                    } catch (Exception closeError) {
                                        error = closeError;
                                        break fetch;
                                    }
                                }
                            }
                            try {
                                response.close();
                                return value;
                            } catch (Exception ex) {
                                error = ex;
                                break fetch;
                            }
                        }
                        try {
                            response.close();
                            return updateInfo;
                        } catch (Exception ex) {
                            error = ex;
                        }
                    }
                    // Logs at info level with only the exception's simple class name, then falls
                    // through to return null.
                    Log.i("UpdateChecker", "V\u00e9rification des mises \u00e0 jour impossible : ".concat(error.getClass().getSimpleName()));
                }
                return updateInfo;
            default: {
                iz1.C(result);
                m25 holder = (m25) this.argument;
                // After p.f(null) runs, the current entry's n is sent to the sink before the entry
                // itself, provided both n and the sink exist. holder.o is cleared even when it was
                // already null.
                l25 current = holder.o;
                if (current != null) {
                    k72 sink = current.o;
                    current.p.f(null);
                    bf1 pending = current.n;
                    if (pending != null && sink != null) {
                        sink.f(pending);
                    }
                    if (sink != null) {
                        sink.f(current);
                    }
                }
                holder.o = null;
                return Unit.INSTANCE;
            }
        }
    }
}
