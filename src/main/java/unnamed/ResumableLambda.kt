/*
 * Runs one of several suspend lambda bodies in one class, picked by variant: codes 0 to 13 each
 * have their own branch in u, and any other code falls into a last branch that r builds with code
 * 14. A call enters through g, which for most variants asks r for a fresh instance bound to the
 * given continuation, puts the receiver into first where that variant needs it, and then runs the
 * new instance's u with Unit. u works as a resumable state machine. On the first entry started is
 * false, so it does its setup, sets started to true and makes one suspending call; if that call
 * returns ef0.COROUTINE_SUSPENDED, u hands that marker back, and a later call to u with the result
 * skips the setup. Values needed after a suspension are saved in first and second because locals
 * are lost on return, while third and fourth are inputs fixed at construction.
 */
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.media3.exoplayer.ExoPlayer
import java.util.function.Consumer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Several suspend lambda bodies share this class; [variant] selects which body runs.
 * [started] records whether the body has already suspended once, except for variant 13
 * where it tells whether a TV show rather than a movie is searched.
 */
class ResumableLambda : sj4, ld1 {
    /**
     * Fixed at construction and read by g, r and u to choose a branch; r passes it unchanged into
     * the copy it builds, except that branch 13 uses the constructor that sets 13 itself and the
     * fallback branch writes 14.
     */
    val variant: Byte
    /**
     * Depending on the variant, holds the receiver handed over by g or r, a constructor input, or
     * a value u saves before suspending (onDelta for 3, the continuation for 11, the text state
     * for 12).
     */
    var first: Any? = null
    /**
     * Mutable so that variants 3 and 6 can save their wp3 holder here before suspending and read
     * it back on resume.
     */
    var second: Any? = null
    /**
     * third and fourth are never reassigned; r copies both into every new instance, so they
     * describe the lambda's inputs rather than its progress.
     */
    val third: Any?
    val fourth: Any?
    var started: Boolean = false

    /**
     * Used only for variant 13, which maps apiKey to first, client to second, isTv to started,
     * query to third and year to fourth; this variant never suspends, so started is free to carry
     * the media type.
     */
    constructor(
        apiKey: String?,
        client: TmdbClient?,
        isTv: Boolean,
        query: String?,
        year: String?,
        continuation: sd0?
    ) : super(2, continuation) {
        variant = 13
        first = apiKey
        second = client
        started = isTv
        third = query
        fourth = year
    }

    /**
     * Leaves first null; r fills it with the receiver right after construction for variants 0, 4,
     * 5, 7, 10 and 11, while for variant 12 u fills it before suspending.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        continuation: sd0?,
        variant: Byte
    ) : super(2, continuation) {
        this.variant = variant
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fills all four slots; r uses it for variants 1, 2, 8, 9 and the fallback, none of which read
     * the receiver.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        continuation: sd0?,
        variant: Byte
    ) : super(2, continuation) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Used by variants 3 and 6, which keep their wp3 holder in third; first and second start null
     * and are set by the caller or by u before a suspension.
     */
    constructor(
        ref: wp3?,
        fourth: Any?,
        continuation: sd0?,
        variant: Byte
    ) : super(2, continuation) {
        this.variant = variant
        this.third = ref
        this.fourth = fourth
    }

    /**
     * Invoke entry: o is the receiver and o1 the continuation. Variants 0 and 9 drop the value
     * their u returns and give back the suspended marker, and variant 9's u returns that marker on
     * every path. Any variant without its own case here, such as 1, 2, 5, 8 or 10 to 14, casts the
     * receiver to df0 and goes through r.
     */
    override fun g(o: Any?, o1: Any?): Any? {
        val suspended = ef0.COROUTINE_SUSPENDED
        val unit = Unit
        when (variant.toInt()) {
            0 -> {
                val scope = o as tb?
                (r(o1 as sd0?, scope) as ResumableLambda).u(unit)
                return suspended
            }
            3 -> {
                val onDelta = o as xc1?
                return (r(o1 as sd0?, onDelta) as ResumableLambda).u(unit)
            }
            4 -> {
                val scope = o as g84?
                return (r(o1 as sd0?, scope) as ResumableLambda).u(unit)
            }
            6 -> {
                // Variant 6 builds its instance directly rather than through r, unwrapping the
                // element from b20.a exactly as r's branch 6 does.
                val element = (o as b20).a
                val continuation = o1 as sd0?
                val lambda = ResumableLambda(third as wp3?, fourth as w61?, continuation, 6)
                lambda.first = element
                return lambda.u(unit)
            }
            7 -> {
                val command = o as h54?
                return (r(o1 as sd0?, command) as ResumableLambda).u(unit)
            }
            9 -> {
                val scope = o as df0?
                (r(o1 as sd0?, scope) as ResumableLambda).u(unit)
                return suspended
            }
            else -> {
                val scope = o as df0?
                return (r(o1 as sd0?, scope) as ResumableLambda).u(unit)
            }
        }
    }

    /**
     * Each call returns a new instance whose started flag is false, so every invocation runs its
     * setup step once; the receiver is ignored by variants 1, 2, 8, 9, 12, 13 and the fallback.
     */
    override fun r(continuation: sd0?, receiver: Any?): sd0 {
        val fourth = this.fourth
        val third = this.third
        return when (variant.toInt()) {
            0 -> {
                // The receiver moves into first while this instance's second, third and fourth
                // keep their positions in the copy.
                val lambda = ResumableLambda(second as xc1?, third as va?, fourth as t52?, continuation, 0)
                lambda.first = receiver
                lambda
            }
            1 -> ResumableLambda(first, second as je?, third as mt2?, fourth as mt2?, continuation, 1)
            2 -> ResumableLambda(
                first as y80?,
                second as ScrollCaptureSession?,
                third as Rect?,
                fourth as Consumer<*>?,
                continuation,
                2
            )
            3 -> {
                val lambda = ResumableLambda(third as wp3?, fourth as rt0?, continuation, 3)
                lambda.first = receiver
                lambda
            }
            4 -> {
                // second must itself be a ResumableLambda, because variant 4's body later calls
                // its g with a collector.
                val lambda = ResumableLambda(second as ResumableLambda?, third as au0?, fourth as p33?, continuation, 4)
                lambda.first = receiver
                lambda
            }
            5 -> {
                val lambda = ResumableLambda(second as au0?, third as at0?, fourth as p33?, continuation, 5)
                lambda.first = receiver
                lambda
            }
            6 -> {
                val lambda = ResumableLambda(third as wp3?, fourth as w61?, continuation, 6)
                lambda.first = (receiver as b20).a
                lambda
            }
            7 -> {
                // fourth is passed uncast since variant 7's body compares it by identity with
                // kk2.t and otherwise passes it on as it is.
                val lambda = ResumableLambda(second as v61?, third as jt2?, this.fourth, continuation, 7)
                lambda.first = receiver
                lambda
            }
            8 -> ResumableLambda(
                first as StringResolver?,
                second as ResolverSource?,
                third as mt2?,
                fourth as mt2?,
                continuation,
                8
            )
            9 -> ResumableLambda(first as PlayerManager?, second as u83?, third as u83?, fourth as mt2?, continuation, 9)
            10 -> {
                val lambda = ResumableLambda(second as k72?, third as y62?, fourth as ld1?, continuation, 10)
                lambda.first = receiver
                lambda
            }
            11 -> {
                val lambda = ResumableLambda(second as nt3?, third as bz?, fourth as qp2?, continuation, 11)
                lambda.first = receiver
                lambda
            }
            12 -> ResumableLambda(second as TextProvider?, third as TextSource?, fourth as mt2?, continuation, 12)
            // started is passed as the isTv argument, so the copy keeps the movie or TV choice.
            13 -> ResumableLambda(
                first as String?,
                second as TmdbClient?,
                started,
                third as String?,
                fourth as String?,
                continuation
            )
            else -> ResumableLambda(first as wp3?, second as lo3?, third as h72?, fourth as h65?, continuation, 14)
        }
    }

    /**
     * o is the value a suspended call resumes with, and it is ignored on a first entry. Every
     * suspending branch sets started to true before its suspending call, so a resume lands after
     * the setup rather than repeating it.
     */
    override fun u(o: Any?): Any? {
        val variant = this.variant
        var unit: Any? = Unit
        var suspended: Any? = ef0.COROUTINE_SUSPENDED
        val third = this.third
        val fourth = this.fourth
        when (variant.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iz1.C(o)
                } else {
                    iz1.C(o)
                    val scope = this.first as tb?
                    val block = CoroutineLambda(scope, this.second as xc1?, third as va?, fourth as t52?, null, 0)
                    this.started = true
                    if (ji0.E(block, this) === suspended) {
                        return suspended
                    }
                }
                wn0.k()
                return null
            }
            1 -> {
                val target = this.first
                val animatable = this.second as je?
                val started = this.started
                if (started) {
                    if (!started) {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iz1.C(o)
                } else {
                    iz1.C(o)
                    // Variant 1 returns at once when the target already equals animatable.e's
                    // value, so no animation starts and the fourth callback is not invoked; for
                    // example a target of 1f against a held 1f ends here.
                    if (target == animatable!!.e.getValue()) {
                        return unit
                    }
                    // The spec is read from third at the start, so a later change to that state
                    // does not affect an animation already running.
                    val spec = (third as mt2).getValue() as uf?
                    this.started = true
                    if (je.a(animatable, target, spec, this) === suspended) {
                        return suspended
                    }
                }
                // onFinished is read only after the animation returns, whether directly or on
                // resume, and it receives animatable.d(); if fourth holds null, nothing is called.
                val onFinished = (fourth as mt2).getValue() as xc1?
                if (onFinished != null) {
                    onFinished.b(animatable!!.d())
                }
                return unit
            }
            2 -> {
                val started = this.started
                val outcome: Any?
                if (started) {
                    if (!started) {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iz1.C(o)
                    outcome = o
                } else {
                    iz1.C(o)
                    val callback = this.first as y80
                    val session = this.second as ScrollCaptureSession?
                    val bounds = third as Rect
                    // The Rect's four edges are copied into nu1 in the same order, so Rect(0, 0,
                    // 100, 200) becomes nu1(0, 0, 100, 200).
                    val requested = nu1(bounds.left, bounds.top, bounds.right, bounds.bottom)
                    this.started = true
                    outcome = callback.a(session, requested, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // outcome is either the direct return of callback.a or, after a suspension, the
                // resumed o; it is converted by h12.A before reaching the Consumer held in fourth.
                val captured = outcome as nu1?
                @Suppress("UNCHECKED_CAST")
                (fourth as Consumer<Any?>).accept(h12.A(captured))
                return unit
            }
            3 -> {
                // Variant 3 keeps the current event in ref.l and loops: at0 or xs0 ends it, ys0 is
                // handed to onDelta, any other event is skipped, and then the next event is read
                // from fourth's F.
                val ref = third as wp3?
                val started = this.started
                val onDelta: xc1?
                if (started) {
                    if (!started) {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the locals saved before suspending are restored, and the received
                    // event is stored into ref.l before the loop checks it.
                    val savedRef = this.second as wp3?
                    onDelta = this.first as xc1?
                    iz1.C(o)
                    savedRef!!.l = o as bt0?
                } else {
                    iz1.C(o)
                    onDelta = this.first as xc1?
                }
                // Forward drag deltas until a stop or cancel event arrives.
                while (true) {
                    val event = ref!!.l
                    if (event is at0 || event is xs0) {
                        break
                    }
                    val delta = event as? ys0
                    if (delta != null) {
                        onDelta!!.b(delta)
                    }
                    val channel = (fourth as rt0).F
                    val next: bt0?
                    if (channel != null) {
                        // onDelta and ref are saved into first and second because u returns on
                        // suspension and its locals are lost.
                        this.first = onDelta
                        this.second = ref
                        this.started = true
                        val received = channel.r(this)
                        if (received === suspended) {
                            // Returning the marker leaves ref.l unchanged; the resumed value is
                            // written into it on the next call to u.
                            unit = suspended
                            break
                        }
                        next = received as bt0?
                    } else {
                        next = null
                    }
                    ref.l = next
                }
                return unit
            }
            4 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        iz1.C(o)
                    } else {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    iz1.C(o)
                    // Variant 4 wraps the receiver scope, logic and orientation in a
                    // CallbackLambda of code 10 and runs the inner lambda's g with it, using this
                    // instance as continuation.
                    val scope = this.first as g84?
                    val inner = this.second as ResumableLambda
                    val logic = third as au0?
                    val orientation = fourth as p33?
                    val collector = CallbackLambda(scope, logic, orientation, 10)
                    this.started = true
                    if (inner.g(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            5 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        iz1.C(o)
                    } else {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    iz1.C(o)
                    val scope = this.first as df0?
                    val logic = this.second as au0
                    // Variant 5 pairs a sign of -1.0f when logic.Y is true, or 1.0f otherwise,
                    // with the velocity from third through wz4.f; orientation Vertical takes wz4.c
                    // of the result and any other value takes wz4.b, and that amount goes to
                    // logic.X's f.
                    val fling = logic.X
                    val velocity = (third as at0).a
                    val scaled = wz4.f(if (logic.Y) -1.0f else 1.0f, velocity)
                    val orientation = fourth as p33?
                    val amount = if (orientation == p33.Vertical) wz4.c(scaled) else wz4.b(scaled)
                    this.started = true
                    if (fling.f(scope, amount, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            6 -> {
                // Variant 6: an element that is not a20 is stored in ref.l and the call returns
                // without suspending. An a20 element rethrows the cause of a z10, if it has one;
                // otherwise any value still held in ref.l is sent once to the collector.
                val element = this.first
                val started = this.started
                val ref: wp3?
                if (started) {
                    if (!started) {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ref = this.second as wp3?
                    iz1.C(o)
                } else {
                    iz1.C(o)
                    ref = third as wp3?
                    val closed = element is a20
                    if (!closed) {
                        ref!!.l = element
                    }
                    val collector = fourth as w61?
                    if (!closed) {
                        return unit
                    }
                    val closedWithCause = element as? z10
                    val cause = closedWithCause?.a
                    if (cause != null) {
                        throw cause
                    }
                    val last = ref!!.l
                    if (last != null) {
                        // A stored kk2.o reaches the collector as null; any other stored value is
                        // passed as it is.
                        val value = if (last === kk2.o) null else last
                        this.first = null
                        this.second = ref
                        this.started = true
                        if (collector!!.n(value, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Reached on both the direct and the resumed path, so ref.l ends as kk2.q even
                // when nothing was sent because it held null.
                ref!!.l = kk2.q
                return unit
            }
            7 -> {
                // Variant 7 acts on command's ordinal: 0 runs upstream.b into sharedFlow and may
                // suspend, 1 does nothing, 2 either calls sharedFlow.l() when fourth is kk2.t or
                // passes fourth to sharedFlow.o, and any other ordinal calls j01.i().
                val sharedFlow = third as jt2?
                val command = this.first as h54?
                val started = this.started
                if (started) {
                    if (started) {
                        iz1.C(o)
                        return unit
                    }
                    j01.k("call to 'resume' before 'invoke' with coroutine")
                } else {
                    iz1.C(o)
                    val ordinal = command!!.ordinal
                    if (ordinal == 0) {
                        val upstream = this.second as v61?
                        this.first = null
                        this.started = true
                        if (upstream!!.b(sharedFlow, this) === suspended) {
                            unit = suspended
                        }
                        return unit
                    }
                    if (ordinal == 1) {
                        return unit
                    }
                    if (ordinal == 2) {
                        if (fourth === kk2.t) {
                            sharedFlow!!.l()
                            return unit
                        }
                        sharedFlow!!.o(fourth)
                        return unit
                    }
                    j01.i()
                }
                return null
            }
            8 -> {
                val currentState = third as mt2?
                val requestedState = fourth as mt2?
                val started = this.started
                val outcome: Any?
                if (started) {
                    if (!started) {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iz1.C(o)
                    outcome = o
                } else {
                    iz1.C(o)
                    // Variant 8 skips resolution only when a current value exists and nothing is
                    // requested; for example current "a" with requested null returns here, while
                    // two nulls still call resolve with null.
                    if ((currentState!!.getValue() as String?) != null &&
                        (requestedState!!.getValue() as String?) == null
                    ) {
                        return unit
                    }
                    val resolver = this.first as StringResolver
                    val source = this.second as ResolverSource?
                    val requested = requestedState!!.getValue() as String?
                    this.started = true
                    outcome = resolver.resolve(source, requested, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A non-null result that differs from the requested text becomes the current value
                // and clears the request; for example request "x" resolving to "y" leaves current
                // "y" and requested null, while a result equal to the request changes neither
                // state.
                val resolved = outcome as String?
                if (resolved != null) {
                    if (resolved != requestedState!!.getValue() as String?) {
                        currentState!!.setValue(resolved)
                        requestedState.setValue(null)
                    }
                }
                return unit
            }
            9 -> {
                // Variant 9 writes position, duration and a playing flag, then waits through
                // j85.z; the loop continues as long as that wait returns at once. On resume the
                // loop starts again from the top.
                val controller = this.first as PlayerManager
                val started = this.started
                if (started && !started) {
                    j01.k("call to 'resume' before 'invoke' with coroutine")
                    suspended = null
                } else {
                    iz1.C(o)
                    // Poll the player state every 500 ms.
                    do {
                        val positionState = this.second as u83
                        val player = controller.exoPlayerState.getValue() as ExoPlayer?
                        positionState.h(if (player != null) (player as j21).Q0() else 0L)
                        (third as u83).h(controller.getDurationMs())
                        val playingState = fourth as mt2
                        val current = controller.exoPlayerState.getValue() as ExoPlayer?
                        val impl = current as j21?
                        val playing = impl != null && impl.w() && !impl.S0()
                        playingState.setValue(playing)
                        this.started = true
                    } while (j85.z(500L, this) !== suspended)
                }
                return suspended
            }
            10 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        iz1.C(o)
                    } else {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    iz1.C(o)
                    val scope = this.first as df0?
                    val dispatcher = uc2.a.q
                    // Variant 10 runs a ContextLambda of code 1, built from second, third, the
                    // receiver scope and fourth, through ji0.o0 with uc2.a.q.
                    val block = ContextLambda(this.second as k72?, third as y62?, scope, fourth as ld1?, null, 1)
                    this.started = true
                    if (ji0.o0(dispatcher, block, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            11 -> {
                val started = this.started
                val continuation: sd0?
                val outcome: Any?
                if (started) {
                    if (!started) {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    continuation = this.first as sd0?
                    iz1.C(o)
                    outcome = o
                } else {
                    iz1.C(o)
                    // Variant 11 takes the element v6.Y from the receiver's l(), adds an ls4 built
                    // on it, then folds in an up4 made from that context and the database's i
                    // before running fourth's block through ji0.o0.
                    val dispatcher = (this.first as df0).l().u(v6.Y) as we0
                    val database = this.second as nt3
                    val transactionElement = ls4(dispatcher)
                    val context = (dispatcher as y) + transactionElement
                    val threadLocal = database.i
                    val transactionContext = context.o(up4(context, threadLocal))
                    continuation = third as bz?
                    val block = fourth as qp2?
                    this.first = continuation
                    this.started = true
                    outcome = ji0.o0(transactionContext, block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Both paths end here, passing the block's result to the bz held in third; that bz
                // is saved in first before suspending so the resumed path can find it.
                continuation!!.j(outcome)
                return unit
            }
            12 -> {
                val started = this.started
                val textState: mt2?
                val outcome: Any?
                if (started) {
                    if (!started) {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    textState = this.first as mt2?
                    iz1.C(o)
                    outcome = o
                } else {
                    iz1.C(o)
                    textState = fourth as mt2?
                    val provider = this.second as TextProvider
                    val source = third as TextSource?
                    this.first = textState
                    this.started = true
                    outcome = provider.fetch(source, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val text = outcome as String?
                textState!!.setValue(text ?: "")
                return unit
            }
            13 -> {
                // Variant 13 never suspends: the request runs within this call through
                // kn3(...).e(), and started only chooses between the tv and movie search paths.
                iz1.C(o)
                val apiKey = this.first as String
                // Keys that look like a JWT are sent as a bearer token instead of a query parameter.
                val isBearer = apiKey.startsWith("eyJ")
                val client = this.second as TmdbClient
                val isTv = this.started
                val url = "https://api.themoviedb.org/3/search/" + (if (isTv) "tv" else "movie")
                val builder = on1()
                builder.e(null, url)
                val query = builder.c().f()
                // The query, language and include_adult parameters are added on every request; the
                // year and api_key parameters are added only under the conditions below.
                query.b("query", third as String?)
                query.b("language", "fr-FR")
                query.b("include_adult", "false")
                val year = fourth as String?
                if (year != null) {
                    // For example, year "2010" is sent as first_air_date_year=2010 when isTv is
                    // true and as year=2010 otherwise; a null year adds neither.
                    query.b(if (isTv) "first_air_date_year" else "year", year)
                }
                if (!isBearer) {
                    query.b("api_key", apiKey)
                }
                val httpUrl = query.c()
                val requestBuilder = h5(9)
                requestBuilder.l = httpUrl
                requestBuilder.x("Accept", "application/json")
                if (isBearer) {
                    requestBuilder.x("Authorization", "Bearer " + apiKey)
                }
                val request = ir3(requestBuilder)
                val httpClient = client.httpClient
                val response = kn3(httpClient, request).e()
                // The response is closed by use on every path, including the throw; status 401
                // raises TmdbAuthException and any other failed response yields null.
                return response.use {
                    if (response.o == 401) {
                        throw TmdbAuthException("Cl\u00e9 TMDB refus\u00e9e")
                    }
                    if (!response.A) {
                        return@use null
                    }
                    val json = client.json
                    val body = response.r.l()
                    // A body whose root is not an object, or whose results is not an array, leads
                    // to the null return further down.
                    val root = json.a(tx1.a, body) as JsonElement? as? JsonObject
                    val results = if (root != null) root.get("results") as JsonElement? else null
                    val array = results as? JsonArray
                    // First result that has a poster.
                    var match: JsonElement? = null
                    if (array != null) {
                        val iterator = array.iterator()
                        while (iterator.hasNext()) {
                            val candidate = iterator.next() as JsonElement?
                            val item = candidate as? JsonObject
                            // The first object with a non-null poster_path string wins and later
                            // entries are not checked; if none qualifies, the call returns null.
                            if ((if (item != null) TmdbClient.stringOrNull(item, "poster_path") else null) != null) {
                                match = candidate
                                break
                            }
                        }
                    }
                    val item = match as? JsonObject ?: return@use null
                    val posterPath = TmdbClient.stringOrNull(item, "poster_path")
                    // Each path is appended to its own fixed prefix, giving separate sizes for
                    // poster and backdrop; a missing backdrop_path leaves the backdrop URL null in
                    // the fj result.
                    val posterUrl = if (posterPath != null) "https://image.tmdb.org/t/p/w342" + posterPath else null
                    var backdropUrl: String? = null
                    val backdropPath = TmdbClient.stringOrNull(item, "backdrop_path")
                    if (backdropPath != null) {
                        backdropUrl = "https://image.tmdb.org/t/p/w780" + backdropPath
                    }
                    fj(posterUrl, backdropUrl)
                }
            }
            else -> {
                // The fallback variant calls owner.h().f(observer) on every exit that is not a
                // suspension: after a normal finish, after a resume, and before rethrowing any
                // failure from setup, the run or the resume step.
                val observer = fourth as h65?
                val owner = third as h72?
                val source = this.second as lo3?
                val started = this.started
                if (started) {
                    if (!started) {
                        j01.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        iz1.C(o)
                    } catch (e: Throwable) {
                        owner!!.h().f(observer)
                        throw e
                    }
                } else {
                    iz1.C(o)
                    val holder = (this.first as wp3).l as rp2?
                    if (holder != null) {
                        // Runs only when the wp3 in first holds an rp2; otherwise that step is
                        // skipped and the run proceeds.
                        holder.m = ji0.f(source!!.x)
                    }
                    try {
                        this.started = true
                        val task = ko3(source, null)
                        val job = lz1.y(this.m)
                        // The CoroutineLambda of code 5 gets source, a fresh ko3 task and the job
                        // derived from this.m, and runs through ji0.o0 on source.a with this
                        // instance as continuation.
                        var outcome = ji0.o0(source!!.a, CoroutineLambda(source, task, job, null, 5), this)
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                        if ((if (outcome !== suspended) unit else outcome) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        owner!!.h().f(observer)
                        throw e
                    }
                }
                // Reached after an immediate finish or a resume; a suspension returns earlier, so
                // the call to f waits until that resume.
                owner!!.h().f(observer)
                return unit
            }
        }
    }
}
