/*
 * Creates view models in one of three ways, chosen by kind. Kind 0 builds a retained-component
 * model from the activity's Application. Kind 1 resolves a view model either from a provider map
 * keyed by class name or through an assisted factory and a creation callback, then registers a
 * cleared listener on it. The default kind runs the initializer of the first entry whose class
 * matches. When a raise helper returns instead of throwing, the method returns null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.alvaria.player.MainActivity;

import java.io.Closeable;
import java.util.Arrays;

public class HiltViewModelFactory implements ModelFactory {
    public final Object source;
    public final byte kind;

    public HiltViewModelFactory(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final BaseViewModel create(Class c, ExtrasMap extras) {
        // This stays null on each failure path where the raise helper returns normally.
        BaseViewModel model = null;
        switch (this.kind) {
            case 0: {
                ExtrasHandle handle = new ExtrasHandle(extras);
                // For kind 0, source must be the activity, since its application context is the
                // starting point.
                Context applicationContext = ((MainActivity) this.source).getApplicationContext();
                Application application;
                if (!(applicationContext instanceof Application)) {
                    // Unwrap context wrappers until the Application is reached
                    Context context = applicationContext;
                    do {
                        if (!(context instanceof ContextWrapper)) {
                            // On reaching a context that is not a wrapper, the failure is raised
                            // with the original application context.
                            Failures.raise(applicationContext, "Could not find an Application in the given context: ");
                            return model;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    } while (!(context instanceof Application));
                    application = (Application) context;
                } else {
                    application = (Application) applicationContext;
                }
                // The app component is fetched through an entry point on the Application and
                // wrapped in a new retained component.
                AppComponent appComponent = ((AppComponent) Helpers.entryPoint(application, RetainedComponentEntryPoint.class)).component;
                RetainedComponent retainedComponent = new RetainedComponent(appComponent);
                model = new RetainedComponentModel(retainedComponent, handle);
                return model;
            }
            case 1: {
                ClearedListener listener = new ClearedListener();
                // For kind 1, source pairs the app component (first) with the retained component
                // (second).
                DatabaseProvider components = (DatabaseProvider) this.source;
                SavedState savedState = Helpers.savedState(extras);
                ViewModelComponent component = new ViewModelComponent((AppComponent) components.first, (RetainedComponent) components.second, savedState);
                ViewModelComponent entryPoint = (ViewModelComponent) Helpers.entryPoint(component, ViewModelEntryPoint.class);
                entryPoint.getClass();
                Validation.checkNonNegative("expectedSize", 10);
                // The map is sized 10, matching the ten provider entries that follow.
                IndexedMap providers = new IndexedMap(10);
                providers.put("unnamed.MainViewModel", entryPoint.mainViewModelProvider);
                providers.put("unnamed.BrowseViewModel", entryPoint.browseViewModelProvider);
                providers.put("unnamed.HomeViewModel", entryPoint.homeViewModelProvider);
                providers.put("unnamed.LibraryViewModel", entryPoint.libraryViewModelProvider);
                providers.put("unnamed.MovieDetailsViewModel", entryPoint.movieDetailsViewModelProvider);
                providers.put("unnamed.PlayerControlsViewModel", entryPoint.playerControlsViewModelProvider);
                providers.put("unnamed.SearchViewModel", entryPoint.searchViewModelProvider);
                providers.put("unnamed.DetailViewModel", entryPoint.detailViewModelProvider);
                providers.put("unnamed.SettingsViewModel", entryPoint.settingsViewModelProvider);
                providers.put("rd4", entryPoint.rd4Provider);
                // Lookup uses the fully qualified class name, so any class not listed yields a
                // null provider.
                InstanceProvider provider = (InstanceProvider) providers.build(true).get(c.getName());
                ExtrasKey callbackKey = CreationKeys.CREATION_CALLBACK;
                OneArgFunction callback = (OneArgFunction) extras.values.get(callbackKey);
                ((ViewModelEntryPoint) Helpers.entryPoint(component, ViewModelEntryPoint.class)).getClass();
                Object assistedFactory = AssistedRegistry.factories.get(c);
                BaseViewModel viewModel;
                // The rules are: without an assisted factory, a provider must exist and no
                // callback may be given; with an assisted factory, a callback must exist and no
                // provider may be found. The callback is invoked with that factory.
                if (assistedFactory == null) {
                    if (callback != null) {
                        throw new IllegalStateException("Found creation callback but class " + c.getName()
                                + " does not have an assisted factory specified in @HiltViewModel.");
                    }
                    if (provider == null) {
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + c.getName()
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    }
                    viewModel = (BaseViewModel) provider.get();
                } else {
                    if (provider != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + c.getName()
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    }
                    if (callback == null) {
                        throw new IllegalStateException("Found @HiltViewModel-annotated class " + c.getName()
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    }
                    viewModel = (BaseViewModel) callback.invoke(assistedFactory);
                }
                // The listener is wrapped as a Closeable. If the registry is already closed, it is
                // closed right away; otherwise it is added under the registry lock.
                Closeable closeable = listener::onCleared;
                viewModel.getClass();
                CloseableRegistry registry = viewModel.closeables;
                if (registry.closed) {
                    CloseableRegistry.closeQuietly(closeable);
                } else {
                    synchronized (registry.lock) {
                        registry.items.add(closeable);
                    }
                }
                return viewModel;
            }
            default: {
                ClassRef modelClass = ClassRefs.of(c);
                InitializerEntry[] entries = (InitializerEntry[]) this.source;
                // The copy is scanned linearly, and the first entry whose modelClass equals the
                // requested class wins, so later duplicates are never reached.
                InitializerEntry[] entriesCopy = Arrays.copyOf(entries, entries.length);
                int length = entriesCopy.length;
                int i = 0;
                InitializerEntry match;
                while (true) {
                    if (i >= length) {
                        match = null;
                        break;
                    }
                    match = entriesCopy[i];
                    if (match.modelClass.equals(modelClass)) {
                        break;
                    }
                    i++;
                }
                BaseViewModel created;
                OneArgFunction initializer;
                // An entry with a null initializer, or an initializer that returns null, leads to
                // the same "No initializer" failure.
                if (match != null && (initializer = match.initializer) != null) {
                    created = (BaseViewModel) initializer.invoke(extras);
                } else {
                    created = null;
                }
                if (created != null) {
                    model = created;
                } else {
                    Problems.raise(CommonUtils.concat("No initializer set for given class ", modelClass.qualifiedName()));
                }
                return model;
            }
        }
    }
}
