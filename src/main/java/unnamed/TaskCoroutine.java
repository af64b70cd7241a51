/*
 * Packs eleven coroutine bodies into one two-argument suspend lambda, selected by label: a
 * single-job launcher, a state conversion, a level check, an interruptible blocking call, a
 * lifecycle hookup, an activation-file fetch and cache read, a blocking wait on another
 * dispatcher, subscription cleanup, content release and an update download. invoke gets a fresh
 * instance from create, which copies label and captured and stores the receiver in scope, then
 * runs invokeSuspend once with Unit. Throwables leave through sneakyThrow unchanged.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import sun.misc.Unsafe;

public final class TaskCoroutine extends SuspendLambda2 implements SuspendFunction {
    /**
     * Selects the body that invoke, create and invokeSuspend run; create copies it into every
     * instance it builds.
     */
    public final byte label;

    /**
     * Per-label dependency, such as the SingleJobRunner for label 0 or the UpdateInfo for the
     * default label; invokeSuspend casts it to the type its label expects.
     */
    public final Object captured;

    /**
     * Receiver of the body: the argument handed to create for most labels, but for labels 5, 8 and
     * 10 a URL string, Subscription or UpdateInstaller set at construction.
     */
    public Object scope;

    /**
     * The second argument is the continuation and the first the receiver. Each call builds a new
     * instance through create, so the same lambda can be invoked repeatedly. Labels 4, 8 and 9
     * discard invokeSuspend's result and always return Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                return ((TaskCoroutine) create((Continuation) obj2, (Provider) obj)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((TaskCoroutine) create((Continuation) obj2, (SessionHandle) obj)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((TaskCoroutine) create((Continuation) obj2, (IntTag) obj)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((TaskCoroutine) create((Continuation) obj2, (Provider) obj)).invokeSuspend(Unit.INSTANCE);
            case 4:
                TaskCoroutine taskCoroutine = (TaskCoroutine) create((Continuation) obj2, (Provider) obj);
                Unit unit = Unit.INSTANCE;
                taskCoroutine.invokeSuspend(unit);
                return unit;
            case 5:
                return ((TaskCoroutine) create((Continuation) obj2, (Provider) obj)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((TaskCoroutine) create((Continuation) obj2, (Provider) obj)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((TaskCoroutine) create((Continuation) obj2, (Provider) obj)).invokeSuspend(Unit.INSTANCE);
            case 8:
                TaskCoroutine taskCoroutine2 = (TaskCoroutine) create((Continuation) obj2, (Provider) obj);
                Unit unit2 = Unit.INSTANCE;
                taskCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 9:
                TaskCoroutine taskCoroutine3 = (TaskCoroutine) create((Continuation) obj2, (Provider) obj);
                Unit unit3 = Unit.INSTANCE;
                taskCoroutine3.invokeSuspend(unit3);
                return unit3;
            default:
                return ((TaskCoroutine) create((Continuation) obj2, (Provider) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Each branch copies label and captured into a new instance and sets its scope to obj. Labels
     * 5, 8 and 10 use the four-argument constructor with this.scope and do not read obj. Label 1
     * uses the Converter constructor, which sets its own label.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.label) {
            case 0:
                TaskCoroutine taskCoroutine = new TaskCoroutine((byte) 0, continuation, (SingleJobRunner) this.captured);
                taskCoroutine.scope = obj;
                return taskCoroutine;
            case 1:
                final TaskCoroutine taskCoroutine2 = new TaskCoroutine(continuation, (Converter) this.captured);
                taskCoroutine2.scope = obj;
                return taskCoroutine2;
            case 2:
                TaskCoroutine taskCoroutine3 = new TaskCoroutine((byte) 2, continuation, (IntTag) this.captured);
                taskCoroutine3.scope = obj;
                return taskCoroutine3;
            case 3:
                TaskCoroutine taskCoroutine4 = new TaskCoroutine((byte) 3, continuation, (CallableTask) this.captured);
                taskCoroutine4.scope = obj;
                return taskCoroutine4;
            case 4:
                TaskCoroutine taskCoroutine5 = new TaskCoroutine((byte) 4, continuation, (LifecycleBinding) this.captured);
                taskCoroutine5.scope = obj;
                return taskCoroutine5;
            case 5:
                return new TaskCoroutine((byte) 5, continuation, (String) this.scope, (ActivationManager) this.captured);
            case 6:
                TaskCoroutine taskCoroutine6 = new TaskCoroutine((byte) 6, continuation, (ActivationManager) this.captured);
                taskCoroutine6.scope = obj;
                return taskCoroutine6;
            case 7:
                TaskCoroutine taskCoroutine7 = new TaskCoroutine((byte) 7, continuation, (SuspendFunction) this.captured);
                taskCoroutine7.scope = obj;
                return taskCoroutine7;
            case 8:
                return new TaskCoroutine((byte) 8, continuation, (Subscription) this.scope, (SubscriptionRegistry) this.captured);
            case 9:
                TaskCoroutine taskCoroutine8 = new TaskCoroutine((byte) 9, continuation, (ContentScope) this.captured);
                taskCoroutine8.scope = obj;
                return taskCoroutine8;
            default:
                return new TaskCoroutine((byte) 10, continuation, (UpdateInstaller) this.scope, (UpdateInfo) this.captured);
        }
    }

    /**
     * ResultKt.throwOnFailure rethrows obj if it holds a failure before a body does its main work.
     * Anything thrown inside, checked or not, is rethrown as is through sneakyThrow.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.label) {
                case 0: {
                    ResultKt.throwOnFailure(obj);
                    Provider provider = (Provider) this.scope;
                    SingleJobRunner runner = (SingleJobRunner) this.captured;
                    // The previous job is taken out first so the new lambda receives it while the
                    // slot is empty; the launched job is stored only if no other caller has filled
                    // the slot meanwhile.
                    JobHandle previousJob = (JobHandle) runner.currentJob.getAndSet(null);
                    AtomicReference atomicReference = runner.currentJob;
                    CoroutineLambda lambda = new CoroutineLambda((byte) 2, null, previousJob, runner);
                    Job job = AppUtilKt.launchInScope(provider, null, null, lambda, 3);
                    // Retries when the compare-and-set fails but the slot reads empty again.
                    // Returns TRUE once this job is stored, and FALSE if another job holds the
                    // slot, in which case the job launched here is not stored.
                    while (true) {
                        if (atomicReference.compareAndSet(null, job)) {
                            return Boolean.TRUE;
                        }
                        if (atomicReference.get() != null) {
                            return Boolean.FALSE;
                        }
                    }
                }
                case 1: {
                    ResultKt.throwOnFailure(obj);
                    SessionHandle handle = (SessionHandle) this.scope;
                    handle.getClass();
                    // The handle must be a PlayerSession; the converter's result becomes the
                    // coroutine's value.
                    SessionState state = ((PlayerSession) handle).state();
                    return ((Converter) this.captured).convert(state);
                }
                case 2: {
                    ResultKt.throwOnFailure(obj);
                    IntTag tag = (IntTag) this.scope;
                    // True only for a LevelTag at or below the captured level: level 2 against a
                    // captured 3 gives true, 4 against 3 gives false, and any other IntTag gives
                    // false.
                    return tag instanceof LevelTag && ((LevelTag) tag).level <= ((LevelTag) (IntTag) this.captured).level;
                }
                case 3: {
                    Provider provider = (Provider) this.scope;
                    ResultKt.throwOnFailure(obj);
                    ScopeContext context = provider.getContext();
                    CallableTask task = (CallableTask) this.captured;
                    try {
                        // Declares the checked exception for the catch below
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Registers the guard on the context's job through invokeOnCompletion and
                        // keeps the returned handle in cancelHandle.
                        InterruptibleState interruptible = new InterruptibleState();
                        interruptible.cancelHandle = Logger.invokeOnCompletion(Logger.jobOf(context), true, interruptible);
                        // Reads the guard state through Unsafe. State 0 and states 2 and 3 all go
                        // on to run the task; any other value reaches illegalState, which throws.
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.unsafe;
                            long offset = InterruptibleState.stateOffset;
                            int current = unsafe.getIntVolatile(interruptible, offset);
                            if (current != 0) {
                                if (current != 2 && current != 3) {
                                    InterruptibleState.illegalState(current);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(interruptible, offset, current, 0)) {
                                continue;
                            }
                            try {
                                return task.execute();
                            } finally {
                                // Runs whether the task returns or throws, so the guard is cleared
                                // before the result leaves.
                                interruptible.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException e) {
                        // Interruption surfaces as a CancellationException with the
                        // InterruptedException as its cause, not as a checked exception.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                    }
                }
                case 4: {
                    ResultKt.throwOnFailure(obj);
                    Provider provider = (Provider) this.scope;
                    final LifecycleBinding binding = (LifecycleBinding) this.captured;
                    final LifecycleTracker tracker = binding.lifecycle;
                    // Enum order decides: the binding is added as an observer only at INITIALIZED
                    // or later; an earlier state hands the context to Logger.cancel instead.
                    if (tracker.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        tracker.addObserver(binding);
                    } else {
                        Logger.cancel(provider.getContext(), null);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultKt.throwOnFailure(obj);
                    HttpResponse response;
                    // Any exception while building or executing the call is logged by class name
                    // only and yields null.
                    try {
                        RequestBuilder builder = new RequestBuilder((byte) 9);
                        builder.url((String) this.scope);
                        builder.cachePolicy(CachePolicy.NETWORK);
                        HttpRequest request = new HttpRequest(builder);
                        OkHttpClient client = ((ActivationManager) this.captured).httpClient;
                        client.getClass();
                        response = new HttpCall(client, request).execute();
                    } catch (Exception e) {
                        Log.w("Provisioning", "Fichier d'activation injoignable : " + e.getClass().getSimpleName());
                        return null;
                    }
                    try {
                        ActivationResult result;
                        try {
                            // A non-success status logs the HTTP code and yields null; the
                            // response is still closed below.
                            if (!response.successful) {
                                Log.w("Provisioning", "Fichier d'activation : HTTP " + response.code);
                                result = null;
                            } else {
                                final String text = response.body.string();
                                String dateHeader = response.headers.get("Date");
                                // When present, the Date header is parsed and turned into a local
                                // date in the system default zone; without it the result carries a
                                // null date.
                                final Date date = dateHeader != null ? HttpDates.parse(dateHeader) : null;
                                LocalDate localDate = date != null ? date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() : null;
                                CoroutineScopeHolder json = ActivationJson.json;
                                text.getClass();
                                // A decode failure closes the response through closeFinally, then
                                // reaches the outer catch, so malformed content also yields null.
                                ActivationFile activationFile = (ActivationFile) ActivationJson.json.decodeFromString((Deserializer) ActivationFile.Companion.serializer(), text);
                                // The result keeps both the decoded file and its raw text.
                                result = new ActivationResult(activationFile, text, localDate);
                            }
                        } catch (Throwable e) {
                            Closeables.closeFinally(response, e);
                            throw e;
                        }
                        response.close();
                        return result;
                    } catch (Exception e) {
                        Log.w("Provisioning", "Fichier d'activation injoignable : " + e.getClass().getSimpleName());
                        return null;
                    }
                }
                case 6: {
                    Provider provider = (Provider) this.scope;
                    ResultKt.throwOnFailure(obj);
                    ActivationManager activationManager = (ActivationManager) this.captured;
                    final File file = activationManager.cacheFile;
                    final File file2 = activationManager.cacheFile;
                    // Stays null when the file is missing, too old, or fails to decode.
                    Object cached = null;
                    // The stored activation file is reused for up to seven days
                    if (file.exists() && System.currentTimeMillis() - file2.lastModified() <= 604800000L) {
                        Object decoded;
                        try {
                            CoroutineScopeHolder json = ActivationJson.json;
                            String text = FileText.readText(file2);
                            decoded = (ActivationFile) ActivationJson.json.decodeFromString((Deserializer) ActivationFile.Companion.serializer(), text);
                        } catch (Throwable e) {
                            // Read and decode errors are wrapped, not thrown, so a corrupt cache
                            // acts like an absent one.
                            decoded = new ResultFailure(e);
                        }
                        if (!(decoded instanceof ResultFailure)) {
                            cached = decoded;
                        }
                    }
                    return cached;
                }
                case 7: {
                    ResultKt.throwOnFailure(obj);
                    // The dispatcher must be present in the context; getClass throws
                    // NullPointerException otherwise.
                    KeyedContext element = ((Provider) this.scope).getContext().get(ContextKeys.dispatcherKey);
                    element.getClass();
                    Dispatcher dispatcher = (Dispatcher) element;
                    CompletionHandle deferred = StringProvider.createDeferred();
                    BlockingLambda lambda = new BlockingLambda((byte) 22, null, deferred, (SuspendFunction) this.captured);
                    StartMode startMode = StartMode.UNDISPATCHED;
                    // The lambda, given deferred and the captured function, starts undispatched on
                    // that dispatcher in the app-wide scope while this thread waits below.
                    AppUtilKt.launch(AppScope.instance, dispatcher, startMode, lambda);
                    Object result = null;
                    // While deferred is incomplete, waits via awaitOn and returns its value; an
                    // InterruptedException restarts the loop and does not end the wait.
                    while (!deferred.isCompleted()) {
                        try {
                            // Declares the checked exception for the catch below
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            result = FullscreenPlayer.awaitOn(dispatcher, new AwaitLambda((byte) 14, null, deferred));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return result;
                    }
                    // Reached once deferred reports completion before awaitOn has returned. An
                    // exceptional completion rethrows its cause; otherwise the stored value is
                    // unboxed.
                    Object state = deferred.getState();
                    if (!(state instanceof Incomplete)) {
                        if (state instanceof CompletedExceptionally) {
                            throw ((CompletedExceptionally) state).cause;
                        }
                        result = Logger.unboxState(state);
                    } else {
                        Intrinsics.throwIllegalState("This job has not completed yet");
                    }
                    return result;
                }
                case 8: {
                    ResultKt.throwOnFailure(obj);
                    Subscription subscription = (Subscription) this.scope;
                    // The owner's entry is removed by key only when no listeners remain, so a
                    // subscription still in use stays registered.
                    if (subscription.listeners().isEmpty()) {
                        subscription.owner.subscriptions.remove(subscription.key);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    Provider provider = (Provider) this.scope;
                    ResultKt.throwOnFailure(obj);
                    ContentScope contentScope = (ContentScope) this.captured;
                    try {
                        // Any throwable from release, errors included, is swallowed, and the body
                        // still returns Unit.
                        ContentScope.release(contentScope);
                    } catch (Throwable ignored) {
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    UpdateInfo info = (UpdateInfo) this.captured;
                    ResultKt.throwOnFailure(obj);
                    UpdateInstaller updateInstaller = (UpdateInstaller) this.scope;
                    final MutableStateFlow progress = updateInstaller.progress;
                    // Progress is reset to a null fraction before any file or network work.
                    progress.update(null, new DownloadProgress(null));
                    File apkFile;
                    File partFile;
                    HttpResponse response;
                    ResponseBody body;
                    try {
                        // Deletes each file already in the directory, ignoring the results; a
                        // subdirectory that is not empty survives because File.delete fails on it.
                        updateInstaller.downloadDir().mkdirs();
                        File[] listFiles = updateInstaller.downloadDir().listFiles();
                        if (listFiles != null) {
                            for (File oldFile : listFiles) {
                                oldFile.delete();
                            }
                        }
                        // Data goes to a .part file that gets the final name only after the whole
                        // body is written, so a failed download never leaves a file under the
                        // final name.
                        apkFile = new File(updateInstaller.downloadDir(), "KanapeTV-" + info.version + ".apk");
                        partFile = new File(updateInstaller.downloadDir(), apkFile.getName() + ".part");
                        RequestBuilder builder = new RequestBuilder((byte) 9);
                        builder.url(info.downloadUrl);
                        builder.cachePolicy(CachePolicy.NETWORK);
                        HttpRequest request = new HttpRequest(builder);
                        OkHttpClient httpClient = updateInstaller.httpClient;
                        httpClient.getClass();
                        // Directory and network failures up to here log the exception class, show
                        // a retry message and return null.
                        response = new HttpCall(httpClient, request).execute();
                        body = response.body;
                    } catch (Exception e) {
                        Log.w("UpdateInstaller", "Téléchargement de la mise à jour impossible : " + e.getClass().getSimpleName());
                        updateInstaller.showError("Téléchargement interrompu. Vérifiez la connexion Internet puis réessayez.");
                        return null;
                    }
                    try {
                        boolean downloaded;
                        try {
                            if (!response.successful) {
                                // The status code is shown to the user, and the response is closed
                                // before null is returned.
                                updateInstaller.showError("Le serveur a répondu « erreur " + response.code + " ».");
                                downloaded = false;
                            } else {
                                long f = body.contentLength();
                                // A length of zero or less, such as OkHttp's -1 for an unknown
                                // length, leaves total null.
                                final Long total = f > 0 ? new Long(f) : null;
                                final InputStream input = body.source().inputStream();
                                try {
                                    final FileOutputStream output = new FileOutputStream(partFile);
                                    try {
                                        // Copies in 64 KiB chunks until read returns a negative
                                        // count.
                                        byte[] buffer = new byte[65536];
                                        long written = 0L;
                                        int lastPercent = -1;
                                        while (true) {
                                            int read = input.read(buffer);
                                            if (read < 0) {
                                                break;
                                            }
                                            output.write(buffer, 0, read);
                                            written += read;
                                            // Progress is only published when the whole percentage changes
                                            int percent = total != null ? (int) (100L * written / total.longValue()) : -1;
                                            if (percent != lastPercent) {
                                                // Example: with a total of 1,000,000 bytes, 65,536
                                                // written gives percent 6 and a fraction near
                                                // 0.0655, and the next chunk reaches 131,072 and
                                                // percent 13, so both publish. With no total,
                                                // percent stays -1, equal to lastPercent, so nothing
                                                // is published during the copy.
                                                Float fraction = total != null ? Float.valueOf((float) written / total.longValue()) : null;
                                                progress.update(null, new DownloadProgress(fraction));
                                                lastPercent = percent;
                                            }
                                        }
                                    } catch (Throwable e) {
                                        // closeFinally closes the stream while keeping the
                                        // original throwable, which is rethrown so the input and
                                        // the response are closed too.
                                        Closeables.closeFinally(output, e);
                                        throw e;
                                    }
                                    output.close();
                                } catch (Throwable e) {
                                    Closeables.closeFinally(input, e);
                                    throw e;
                                }
                                input.close();
                                downloaded = true;
                            }
                        } catch (Throwable e) {
                            Closeables.closeFinally(response, e);
                            throw e;
                        }
                        // Closed here on the normal path; failure paths close it through
                        // closeFinally above.
                        response.close();
                        if (!downloaded) {
                            return null;
                        }
                        // renameTo signals failure by returning false, not by throwing.
                        if (!partFile.renameTo(apkFile)) {
                            updateInstaller.showError("Enregistrement du fichier impossible.");
                            return null;
                        }
                        // The APK is returned only when verify accepts it against the update info.
                        if (updateInstaller.verify(apkFile, info)) {
                            return apkFile;
                        }
                        return null;
                    } catch (Exception e) {
                        Log.w("UpdateInstaller", "Téléchargement de la mise à jour impossible : " + e.getClass().getSimpleName());
                        updateInstaller.showError("Téléchargement interrompu. Vérifiez la connexion Internet puis réessayez.");
                        return null;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Callers see the original throwable type, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used by create for labels that take one captured value; scope stays null until create
     * assigns it.
     */
    public TaskCoroutine(byte b, Continuation continuation, Object obj) {
        super(2, continuation);
        this.label = b;
        this.captured = obj;
    }

    /**
     * Dedicated to label 1, holding the converter as captured.
     */
    public TaskCoroutine(Continuation continuation, Converter converter) {
        super(2, continuation);
        this.label = 1;
        this.captured = converter;
    }

    /**
     * Used for labels 5, 8 and 10, whose scope is set here and never taken from create's argument.
     */
    public TaskCoroutine(byte b, Continuation continuation, Object obj, Object obj2) {
        super(2, continuation);
        this.label = b;
        this.scope = obj;
        this.captured = obj2;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and nothing
        // is ever returned.
        throw (T) thrown;
    }
}
