/*
 * A single two-argument function class whose invoke runs one of three bodies, chosen by the kind
 * byte each constructor sets. The six captured values sit in shared Object fields and are cast
 * back per kind. Kind 0 builds a centred column of contact actions for activation: a QR code in
 * one mode, WhatsApp and e-mail buttons in the other, then a check button, an optional note and an
 * optional help line. Kind 1 passes its values straight to an icon item. The default branch,
 * reached by kind 2, wraps the main screen content in four provided locals. Every branch returns
 * UnitResult.INSTANCE.
 */
package unnamed;

import android.content.Context;

import com.alvaria.player.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeLambda2 implements TwoArgFunction {
   /**
    * The constructors set this to 0, 1 or 2, and invoke switches on it; any value other than 0 or
    * 1 falls into the default branch.
    */
   public final byte kind;
   /**
    * What these five Object fields mean depends on kind, because invoke casts them back
    * differently per branch. For example, info is a ContactInfo for kind 0, a VectorIcon for kind
    * 1 and an AppModel for kind 2.
    */
   public final Object info;
   public final Object result;
   public final boolean flag;
   public final Object callback;
   public final Object text;
   public final Object context;

   // Send a contact link (WhatsApp or e-mail) pre-filled with our request (scan QR or open).
   public ComposeLambda2(ContactInfo info, boolean flag, ActivationState result, ZeroArgFunction callback, String text, Context context) {
      this.kind = 0;
      this.info = info;
      this.flag = flag;
      this.result = result;
      this.callback = callback;
      this.text = text;
      this.context = context;
   }

   /**
    * Captures what the main-screen branch needs; flag is later passed on to MainScreenContent.
    */
   public ComposeLambda2(AppModel info, MainActivity result, boolean flag, MutableStateRef callback, MutableStateRef text, MutableStateRef context) {
      this.kind = 2;
      this.info = info;
      this.result = result;
      this.flag = flag;
      this.callback = callback;
      this.text = text;
      this.context = context;
   }

   // Forwards the captured label, icon, detail, modifier and click handler to an icon item.
   public ComposeLambda2(String text, VectorIcon info, String result, boolean flag, UiModifier context, ZeroArgFunction callback, int defaults) {
      this.kind = 1;
      this.text = text;
      this.info = info;
      this.result = result;
      this.flag = flag;
      this.context = context;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            ContactInfo contact = (ContactInfo) this.info;
            ActivationState state = (ActivationState) this.result;
            ZeroArgFunction onCheck = (ZeroArgFunction) this.callback;
            String request = (String) this.text;
            Context ctx = (Context) this.context;
            UiComposer composer = (UiComposer) first;
            int changed = (Integer) second;
            // The low two bits of changed go to shouldCompose, and the second argument is false
            // only when they equal 2. A false result sends the branch to skipToGroupEnd, so
            // nothing is emitted.
            if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
               // The column is bounded (0 and 520) on the root modifier first, and the fill
               // modifier is chained after that bound; the result is tagged "actions".
               UiModifier bounded = SizeModifiers.sizeIn(ModifierRoot.instance, 0.0F, 520.0F, 1);
               FillModifier fill = SizeModifiers.fillMax;
               UiModifier columnModifier = TaggedModifiers.tagged(bounded.then(fill), 2, "actions", composer, 438, 0);
               HorizontalAlignment alignment = LayoutDefaults.centerHorizontally;
               // Children are spaced 12 apart and centred horizontally.
               ColumnPolicy policy = ColumnLayout.measurePolicy(new SpacedArrangement(12.0F, true, new AlignLambda((byte) 5)), alignment, composer, 54);
               int keyHash = Long.hashCode(composer.compositeKeyHash);
               LocalValueMap locals = composer.currentLocals();
               UiModifier materialized = ComposerUtils.materialize(composer, columnModifier);
               // Emit the column's layout node and apply its properties
               composer.startNode();
               // A fresh node is created while inserting; otherwise the existing node at this
               // position is reused.
               if (composer.inserting) {
                  composer.createNode(UiNodeFactory.constructor);
               } else {
                  composer.useNode();
               }
               // The properties are applied in a fixed order: measure policy, locals and key hash,
               // then update, then the materialized modifier last.
               NodeUpdater.set(LayoutDefaults.setMeasurePolicy, composer, policy);
               NodeUpdater.set(LayoutDefaults.setLocals, composer, locals);
               Integer keyHashValue = keyHash;
               NodeUpdater.set(LayoutDefaults.setKeyHash, composer, keyHashValue);
               NodeUpdater.update(composer);
               NodeUpdater.set(LayoutDefaults.setModifier, composer, materialized);
               String whatsApp;
               // A missing or blank WhatsApp number becomes null, so the later branches only need
               // a null check. E-mail and note get the same treatment below.
               if (contact == null || (whatsApp = contact.whatsApp) == null || StringPrefixUtils.isBlank(whatsApp)) {
                  whatsApp = null;
               }

               String email;
               if (contact == null || (email = contact.email) == null || StringPrefixUtils.isBlank(email)) {
                  email = null;
               }

               // flag picks QR mode (one scannable link) over button mode (one button per
               // available channel).
               if (this.flag) {
                  composer.startGroup(227056328);
                  String link;
                  // WhatsApp wins when both are present. A contact with a number and an address
                  // therefore gets a WhatsApp QR code, and the e-mail is ignored in this mode.
                  if (whatsApp != null) {
                     link = ActivationScreens.buildWhatsAppUrl(whatsApp, request);
                  } else if (email != null) {
                     link = ActivationScreens.buildMailtoUri(email, request);
                  } else {
                     link = null;
                  }

                  // With neither channel available, an empty group keeps the group structure the
                  // same as in the filled case.
                  if (link != null) {
                     composer.startGroup(227308513);
                     ResultUtils.qrCode(link, null, 180.0F, composer, 384);
                     // The hint tests the same whatsApp != null condition that picked the link, so
                     // its wording always matches the encoded channel.
                     String hint = whatsApp != null
                           ? "Scannez ce code avec votre t\u00e9l\u00e9phone : WhatsApp s'ouvre avec votre demande d\u00e9j\u00e0 \u00e9crite."
                           : "Scannez ce code avec votre t\u00e9l\u00e9phone : un e-mail s'ouvre avec votre demande d\u00e9j\u00e0 \u00e9crite.";
                     TypeStyle bodyStyle = ((StringResources) composer.consume(LocalStringResources.current)).body;
                     TextComposables.text(hint, null, 0L, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130046);
                     composer.end(false);
                  } else {
                     composer.startGroup(227787091);
                     composer.end(false);
                  }

                  composer.end(false);
               } else {
                  // Button mode shows each available channel independently, so zero, one or two
                  // contact buttons can appear.
                  composer.startGroup(227825314);
                  EmptySlot empty = ComposerConstants.empty;
                  // The absent and present cases use different group keys, so the composer can
                  // tell the two layouts apart when the contact changes.
                  if (whatsApp == null) {
                     composer.startGroup(227849090);
                     composer.end(false);
                  } else {
                     composer.startGroup(227849091);
                     // The single | rather than || makes every changed check run on each pass,
                     // instead of stopping at the first true one.
                     boolean argsChanged = composer.changedInstance(ctx) | composer.changed(whatsApp) | composer.changed(request);
                     Object remembered = composer.rememberedValue();
                     // The launcher is rebuilt only when context, number or request has changed,
                     // or when nothing is remembered yet; otherwise the same instance is reused
                     // across recompositions.
                     if (argsChanged || remembered == empty) {
                        // The trailing byte is 0 here and 1 in the e-mail launcher.
                        remembered = new ContactLauncher(ctx, whatsApp, request, (byte) 0);
                        composer.updateRememberedValue(remembered);
                     }

                     ZeroArgFunction openWhatsApp = (ZeroArgFunction) remembered;
                     VectorIcon chatIcon = IconStore.chat;
                     // The static cache means the vector is built at most once while
                     // IconStore.chat stays set.
                     if (chatIcon == null) {
                        // Build and cache the chat icon on first use
                        VectorBuilder builder = new VectorBuilder("AutoMirrored.Filled.Chat", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                        int defaultFill = VectorDefaults.fillType;
                        SolidFill fillColor = new SolidFill(Palette.black);
                        PathCommands path = new PathCommands((byte) 1);
                        path.moveTo(20.0F, 2.0F);
                        path.lineTo(4.0F, 2.0F);
                        path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        path.lineTo(2.0F, 22.0F);
                        path.lineToRelative(4.0F, -4.0F);
                        path.horizontalLineToRelative(14.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.lineTo(22.0F, 4.0F);
                        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.close();
                        path.moveTo(6.0F, 9.0F);
                        path.horizontalLineToRelative(12.0F);
                        path.verticalLineToRelative(2.0F);
                        path.lineTo(6.0F, 11.0F);
                        path.lineTo(6.0F, 9.0F);
                        path.close();
                        path.moveTo(14.0F, 14.0F);
                        path.lineTo(6.0F, 14.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineToRelative(8.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        path.moveTo(18.0F, 8.0F);
                        path.lineTo(6.0F, 8.0F);
                        path.lineTo(6.0F, 6.0F);
                        path.horizontalLineToRelative(12.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        VectorBuilder.addPath(builder, path.nodes, fillColor);
                        chatIcon = IconStore.chat = builder.build();
                     }

                     // The button receives the remembered launcher, so a tap opens WhatsApp with
                     // the request text.
                     StringProvider.contactButton(390, 16, openWhatsApp, composer, chatIcon, fill, "Nous \u00e9crire sur WhatsApp", false);
                     composer.end(false);
                  }

                  if (email == null) {
                     composer.startGroup(228082303);
                     composer.end(false);
                  } else {
                     composer.startGroup(228082304);
                     boolean argsChanged = composer.changedInstance(ctx) | composer.changed(email) | composer.changed(request);
                     Object remembered = composer.rememberedValue();
                     if (argsChanged || remembered == empty) {
                        remembered = new ContactLauncher(ctx, email, request, (byte) 1);
                        composer.updateRememberedValue(remembered);
                     }

                     ZeroArgFunction openEmail = (ZeroArgFunction) remembered;
                     VectorIcon emailIcon = IconCache.email;
                     // Cached in IconCache.email, the same way the chat icon is cached.
                     if (emailIcon == null) {
                        // Build and cache the e-mail icon on first use
                        VectorBuilder builder = new VectorBuilder("Filled.Email", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int defaultFill = VectorDefaults.fillType;
                        SolidFill fillColor = new SolidFill(Palette.black);
                        PathCommands path = new PathCommands((byte) 1);
                        path.moveTo(20.0F, 4.0F);
                        path.lineTo(4.0F, 4.0F);
                        path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                        path.lineTo(2.0F, 18.0F);
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.horizontalLineToRelative(16.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.lineTo(22.0F, 6.0F);
                        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.close();
                        path.moveTo(20.0F, 8.0F);
                        path.lineToRelative(-8.0F, 5.0F);
                        path.lineToRelative(-8.0F, -5.0F);
                        path.lineTo(4.0F, 6.0F);
                        path.lineToRelative(8.0F, 5.0F);
                        path.lineToRelative(8.0F, -5.0F);
                        path.verticalLineToRelative(2.0F);
                        path.close();
                        VectorBuilder.addPath(builder, path.nodes, fillColor);
                        emailIcon = builder.build();
                        IconCache.email = emailIcon;
                     }

                     StringProvider.actionButton("Nous \u00e9crire par e-mail", openEmail, fill, emailIcon, 0L, composer, 390, 16);
                     composer.end(false);
                  }

                  composer.end(false);
               }

               // Both labels trigger onCheck. Only an ActivationFailed state shows the retry
               // wording; any other state, including null, shows the "done, check again" wording.
               StringProvider.actionButton(state instanceof ActivationFailed ? "R\u00e9essayer" : "C'est fait, v\u00e9rifier \u00e0 nouveau", onCheck, fill,
                     PreviousIcon.icon(), 0L, composer, 384, 16);
               String note;
               if (contact == null || (note = contact.note) == null || StringPrefixUtils.isBlank(note)) {
                  note = null;
               }

               if (note == null) {
                  composer.startGroup(228582271);
                  composer.end(false);
               } else {
                  composer.startGroup(228582272);
                  TypeStyle captionStyle = ((StringResources) composer.consume(LocalStringResources.current)).caption;
                  // The note uses the caption style with the muted palette colour, centred.
                  TextComposables.text(note, null, ((ColorPalette) composer.consume(LocalColors.current)).muted, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0,
                        captionStyle, composer, 0, 0, 130042);
                  composer.end(false);
               }

               // resolveHost may return null, and in that case the help line is left out entirely.
               // Otherwise "/activation" is appended to the host.
               String siteUrl = ActivationScreens.resolveHost();
               String helpUrl;
               if (siteUrl != null) {
                  helpUrl = siteUrl.concat("/activation");
               } else {
                  helpUrl = null;
               }

               if (helpUrl == null) {
                  composer.startGroup(228797566);
                  composer.end(false);
               } else {
                  composer.startGroup(228797567);
                  String helpText = "Aide et explications : ".concat(helpUrl);
                  TypeStyle bodyStyle = ((StringResources) composer.consume(LocalStringResources.current)).body;
                  TextComposables.text(helpText, null, ((ColorPalette) composer.consume(LocalColors.current)).accent, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0,
                        bodyStyle, composer, 0, 0, 130042);
                  composer.end(false);
               }

               // Closes the column's layout node
               composer.end(true);
            } else {
               // Reached when shouldCompose says nothing changed, so the previous output stays in
               // place.
               composer.skipToGroupEnd();
            }

            return UnitResult.INSTANCE;
         }
         case 1: {
            String label = (String) this.text;
            VectorIcon icon = (VectorIcon) this.info;
            String detail = (String) this.result;
            UiModifier modifier = (UiModifier) this.context;
            ZeroArgFunction onClick = (ZeroArgFunction) this.callback;
            UiComposer composer = (UiComposer) first;
            // This branch ignores second and derives its own flags from ChangedFlags.update(1).
            int flags = ChangedFlags.update(1);
            ButtonIcons.iconItem(label, icon, detail, this.flag, modifier, onClick, composer, flags);
            return UnitResult.INSTANCE;
         }
         // Handles kind 2, and also any kind that is not 0 or 1.
         default: {
            AppModel model = (AppModel) this.info;
            MainActivity activity = (MainActivity) this.result;
            MutableStateRef firstState = (MutableStateRef) this.callback;
            UiStateHolder screenState = (UiStateHolder) this.text;
            MutableStateRef lastState = (MutableStateRef) this.context;
            UiComposer composer = (UiComposer) first;
            int changed = (Integer) second;
            int stability = MainActivity.$stable;
            if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
               ProvidedLocal modelValue = AppModelLocal.local.provides(model);
               ProvidedLocal activityValue = ActivityLocal.local.provides(activity);
               LocalKey artworkLocal = ComposeComponentsKt.LocalArtworkRepository;
               ArtworkRepository repository = activity.artworkRepository;
               // The activity's repository must be initialised before this composes. Otherwise the
               // Kotlin intrinsic throws, and the throw null after it is never reached.
               if (repository == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("artworkRepository");
                  throw null;
               }

               // The four locals (model, activity, artwork repository, provisioning state) are in
               // scope for the whole content lambda, which is keyed 1121790272.
               FullscreenPlayer.provide(new ProvidedLocal[]{modelValue, activityValue, artworkLocal.provides(repository), ActivationScreens.thisType.provides(activity.getProvisioning().getState())},
                     ButtonIcons.composableLambda(1121790272, new MainScreenContent(this.flag, activity, firstState, screenState, lastState), composer), composer, 48);
            } else {
               composer.skipToGroupEnd();
            }

            return UnitResult.INSTANCE;
         }
      }
   }
}
