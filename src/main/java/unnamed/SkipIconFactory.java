/*
 * Draws one of six player-control icons, chosen by kind, passing mask to every IconBuilder.render
 * call. g receives a Composer and an Integer flags value. For every kind it calls composer.O with
 * bits taken from the flags, then either renders or calls composer.R, and it always returns Unit.
 * Kinds 0 to 4 are back, picture-in-picture, previous channel, replay 10 seconds and next channel;
 * any other value gives forward 10 seconds. The replay and forward vectors are built on first use
 * and kept in static fields that every instance shares.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;

public final class SkipIconFactory implements ld1 {
  /**
   * Handed unchanged to IconBuilder.render in every branch.
   */
  public final long mask;
  /**
   * Selects the branch in g; any value other than 0 to 4, including a negative one, falls to the
   * forward icon.
   */
  public final byte kind;

  public SkipIconFactory(long mask, byte kind) {
    this.kind = kind;
    this.mask = mask;
  }

  @Override
  public final Object g(Object composerObject, Object flagsObject) {
    byte kind = this.kind;
    Colors colors = Colors.b;
    Unit unit = Unit.INSTANCE;
    switch (kind) {
      case 0: {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) flagsObject).intValue();
        // composer.O gets the flags' bit 0 and whether the low two bits differ from 2: flags 2
        // give 0 and false, flags 3 give 1 and true.
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
          // Kinds 0 and 1 pass null as the size argument with 48 and 4; the other kinds pass
          // Dimens.size(colors, 36f) with 432 and 0.
          IconBuilder.render(StringProvider.back(), "Retour", null, this.mask, composer, 48, 4);
        } else {
          composer.R();
        }
        // Unit is returned on both paths, so callers always get a value.
        return unit;
      }
      case 1: {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) flagsObject).intValue();
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
          IconBuilder.render(StringsA.pictureInPicture(), "Picture-in-Picture", null, this.mask, composer, 48, 4);
        } else {
          composer.R();
        }
        return unit;
      }
      case 2: {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) flagsObject).intValue();
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
          IconBuilder.render(PreviousIcon.get(), "Chaîne précédente", Dimens.size(colors, 36.0f), this.mask, composer, 432, 0);
        } else {
          composer.R();
        }
        return unit;
      }
      case 3: {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) flagsObject).intValue();
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
          // Static cache read: a null value means no render has built it yet, so later renders
          // skip all the path code below.
          ImageVector imageVector = ImageVectorCache.replay10;
          if (imageVector == null) {
            // Built once and cached
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Replay10", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            SolidColor arrowFill = new SolidColor(ColorLong.defaultColor);
            PathBuilder arrowPath = new PathBuilder((byte) 1);
            arrowPath.o(11.99f, 5.0f);
            arrowPath.s(1.0f);
            arrowPath.n(-5.0f, 5.0f);
            arrowPath.n(5.0f, 5.0f);
            arrowPath.s(7.0f);
            arrowPath.i(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f);
            arrowPath.q(-2.69f, 6.0f, -6.0f, 6.0f);
            arrowPath.q(-6.0f, -2.69f, -6.0f, -6.0f);
            arrowPath.l(-2.0f);
            arrowPath.i(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f);
            arrowPath.q(8.0f, -3.58f, 8.0f, -8.0f);
            arrowPath.p(16.41f, 5.0f, 11.99f, 5.0f);
            arrowPath.g();
            // Each path is added with its own SolidColor built from ColorLong.defaultColor.
            ImageVectorBuilder.addPath(builder, arrowPath.a, arrowFill);
            SolidColor oneFill = new SolidColor(ColorLong.defaultColor);
            PathBuilder onePath = new PathBuilder((byte) 1);
            onePath.o(10.89f, 16.0f);
            onePath.l(-0.85f);
            onePath.t(-3.26f);
            onePath.n(-1.01f, 0.31f);
            onePath.t(-0.69f);
            onePath.n(1.77f, -0.63f);
            onePath.l(0.09f);
            onePath.s(16.0f);
            onePath.g();
            ImageVectorBuilder.addPath(builder, onePath.a, oneFill);
            SolidColor zeroFill = new SolidColor(ColorLong.defaultColor);
            PathBuilder zeroPath = new PathBuilder((byte) 1);
            zeroPath.o(15.17f, 14.24f);
            zeroPath.i(0.0f, 0.32f, -0.03f, 0.6f, -0.1f, 0.82f);
            zeroPath.q(-0.17f, 0.42f, -0.29f, 0.57f);
            zeroPath.q(-0.28f, 0.26f, -0.45f, 0.33f);
            zeroPath.q(-0.37f, 0.1f, -0.59f, 0.1f);
            zeroPath.q(-0.41f, -0.03f, -0.59f, -0.1f);
            zeroPath.q(-0.33f, -0.18f, -0.46f, -0.33f);
            zeroPath.q(-0.23f, -0.34f, -0.3f, -0.57f);
            zeroPath.q(-0.11f, -0.5f, -0.11f, -0.82f);
            zeroPath.s(13.5f);
            zeroPath.i(0.0f, -0.32f, 0.03f, -0.6f, 0.1f, -0.82f);
            zeroPath.q(0.17f, -0.42f, 0.29f, -0.57f);
            zeroPath.q(0.28f, -0.26f, 0.45f, -0.33f);
            zeroPath.q(0.37f, -0.1f, 0.59f, -0.1f);
            zeroPath.q(0.41f, 0.03f, 0.59f, 0.1f);
            zeroPath.i(0.18f, 0.07f, 0.33f, 0.18f, 0.46f, 0.33f);
            zeroPath.q(0.23f, 0.34f, 0.3f, 0.57f);
            zeroPath.q(0.11f, 0.5f, 0.11f, 0.82f);
            zeroPath.s(14.24f);
            zeroPath.g();
            zeroPath.o(14.32f, 13.38f);
            zeroPath.i(0.0f, -0.19f, -0.01f, -0.35f, -0.04f, -0.48f);
            zeroPath.q(-0.07f, -0.23f, -0.12f, -0.31f);
            zeroPath.q(-0.11f, -0.14f, -0.19f, -0.17f);
            zeroPath.q(-0.16f, -0.05f, -0.25f, -0.05f);
            zeroPath.q(-0.18f, 0.02f, -0.25f, 0.05f);
            zeroPath.q(-0.14f, 0.09f, -0.19f, 0.17f);
            zeroPath.q(-0.09f, 0.18f, -0.12f, 0.31f);
            zeroPath.q(-0.04f, 0.29f, -0.04f, 0.48f);
            zeroPath.t(0.97f);
            zeroPath.i(0.0f, 0.19f, 0.01f, 0.35f, 0.04f, 0.48f);
            zeroPath.q(0.07f, 0.24f, 0.12f, 0.32f);
            zeroPath.q(0.11f, 0.14f, 0.19f, 0.17f);
            zeroPath.q(0.16f, 0.05f, 0.25f, 0.05f);
            zeroPath.q(0.18f, -0.02f, 0.25f, -0.05f);
            zeroPath.q(0.14f, -0.09f, 0.19f, -0.17f);
            zeroPath.q(0.09f, -0.19f, 0.11f, -0.32f);
            zeroPath.q(0.04f, -0.29f, 0.04f, -0.48f);
            zeroPath.s(13.38f);
            zeroPath.g();
            ImageVectorBuilder.addPath(builder, zeroPath.a, zeroFill);
            imageVector = builder.build();
            // Stored before rendering, so every later instance of kind 3 reuses this vector.
            ImageVectorCache.replay10 = imageVector;
          }
          // Kinds 2 to 5 share the size Dimens.size(colors, 36f) and the trailing arguments 432
          // and 0.
          IconBuilder.render(imageVector, "Reculer de 10 secondes", Dimens.size(colors, 36.0f), this.mask, composer, 432, 0);
        } else {
          composer.R();
        }
        return unit;
      }
      case 4: {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) flagsObject).intValue();
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
          IconBuilder.render(IconLibrary.nextChannel(), "Chaîne suivante", Dimens.size(colors, 36.0f), this.mask, composer, 432, 0);
        } else {
          composer.R();
        }
        return unit;
      }
      default: {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) flagsObject).intValue();
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
          // Same lazy cache pattern as kind 3, held in ArrayUtil.forward10.
          ImageVector imageVector = ArrayUtil.forward10;
          if (imageVector == null) {
            // Built once and cached
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Forward10", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            SolidColor arrowFill = new SolidColor(ColorLong.defaultColor);
            PathBuilder arrowPath = new PathBuilder((byte) 1);
            arrowPath.o(18.0f, 13.0f);
            arrowPath.i(0.0f, 3.31f, -2.69f, 6.0f, -6.0f, 6.0f);
            arrowPath.q(-6.0f, -2.69f, -6.0f, -6.0f);
            arrowPath.q(2.69f, -6.0f, 6.0f, -6.0f);
            arrowPath.t(4.0f);
            arrowPath.n(5.0f, -5.0f);
            arrowPath.n(-5.0f, -5.0f);
            arrowPath.t(4.0f);
            arrowPath.i(-4.42f, 0.0f, -8.0f, 3.58f, -8.0f, 8.0f);
            arrowPath.i(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f);
            arrowPath.q(8.0f, -3.58f, 8.0f, -8.0f);
            arrowPath.k(18.0f);
            arrowPath.g();
            ImageVectorBuilder.addPath(builder, arrowPath.a, arrowFill);
            SolidColor oneFill = new SolidColor(ColorLong.defaultColor);
            // Room for 32 nodes is reserved, though only eight are added.
            ArrayList onePath = new ArrayList(32);
            // Traced from the start at (10.86, 15.94), the relative points reach (10.86, 11.67),
            // (10.77, 11.67), (9.00, 12.30), (9.00, 12.99), (10.01, 12.68) and (10.01, 15.94)
            // before the close node.
            onePath.add(new MoveToPoint(10.86f, 15.94f));
            onePath.add(new RelativeLinePoint(0.0f, -4.27f));
            onePath.add(new RelativeLinePoint(-0.09f, 0.0f));
            onePath.add(new RelativeLinePoint(-1.77f, 0.63f));
            onePath.add(new RelativeLinePoint(0.0f, 0.69f));
            onePath.add(new RelativeLinePoint(1.01f, -0.31f));
            onePath.add(new RelativeLinePoint(0.0f, 3.26f));
            onePath.add(ClosePathNode.INSTANCE);
            ImageVectorBuilder.addPath(builder, onePath, oneFill);
            SolidColor zeroFill = new SolidColor(ColorLong.defaultColor);
            PathBuilder zeroPath = new PathBuilder((byte) 1);
            zeroPath.o(12.25f, 13.44f);
            zeroPath.t(0.74f);
            zeroPath.i(0.0f, 1.9f, 1.31f, 1.82f, 1.44f, 1.82f);
            zeroPath.i(0.14f, 0.0f, 1.44f, 0.09f, 1.44f, -1.82f);
            zeroPath.t(-0.74f);
            zeroPath.i(0.0f, -1.9f, -1.31f, -1.82f, -1.44f, -1.82f);
            zeroPath.h(13.55f, 11.62f, 12.25f, 11.53f, 12.25f, 13.44f);
            zeroPath.g();
            zeroPath.o(14.29f, 13.32f);
            zeroPath.t(0.97f);
            zeroPath.i(0.0f, 0.77f, -0.21f, 1.03f, -0.59f, 1.03f);
            zeroPath.i(-0.38f, 0.0f, -0.6f, -0.26f, -0.6f, -1.03f);
            zeroPath.t(-0.97f);
            zeroPath.i(0.0f, -0.75f, 0.22f, -1.01f, 0.59f, -1.01f);
            zeroPath.h(14.07f, 12.3f, 14.29f, 12.57f, 14.29f, 13.32f);
            zeroPath.g();
            ImageVectorBuilder.addPath(builder, zeroPath.a, zeroFill);
            imageVector = builder.build();
            // Cached before use, so the node list and paths are built once per process.
            ArrayUtil.forward10 = imageVector;
          }
          IconBuilder.render(imageVector, "Avancer de 10 secondes", Dimens.size(colors, 36.0f), this.mask, composer, 432, 0);
        } else {
          composer.R();
        }
        return unit;
      }
    }
  }
}
