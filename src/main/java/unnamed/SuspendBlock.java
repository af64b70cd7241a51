package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app's merged suspend lambdas launched in a scope: kind 3 on the SourceRepository at start
 * (MainActivity: the one-time language pass), kind 9 on a MovieDetailsViewModel (CallableTask
 * kind 16: the film's favourite star), whose body is not in the first commit: the film is added to
 * the favourites when absent, removed when present.
 */
public final class SuspendBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final byte kind;

    public final Object captured;

    private boolean started;

    public SuspendBlock(byte kind, Continuation<? super Unit> completion, Object captured) {
        super(2, (Continuation<Object>) completion);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SuspendBlock(this.kind, (Continuation<? super Unit>) completion, this.captured);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SuspendBlock) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.kind == 3 || this.kind == 9) {
            kotlin.ResultKt.throwOnFailure(result);
            if (!started) {
                started = true;
                Object outcome = this.kind == 3 ? MainStartupKt.runLanguagePass((SourceRepository) this.captured, (Continuation) this)
                        : MovieDetailsKt.toggleFavorite((MovieDetailsViewModel) this.captured, (Continuation) this);
                if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
            }
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("SuspendBlock kind " + this.kind + ": its body is not in the first commit");
    }
}
