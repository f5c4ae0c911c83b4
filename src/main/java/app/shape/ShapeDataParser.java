/*
 * Reads one path shape from a JSON-style reader into ShapeData. It collects the closed flag and
 * three point lists indexed alike: vertices, in-tangents and out-tangents. Each pair of
 * neighbouring vertices then becomes a cubic curve. Its control points are the start vertex plus
 * its out-tangent and the end vertex plus its in-tangent. A closed path gets one extra curve from
 * the last vertex back to the first.
 */
package app.shape;

import android.graphics.PointF;

import a4.PointUtils;

import t3.CubicCurveData;

import v3.ShapeData;

import xe.JsonNames;

import z3.ReaderException;
import z3.ValueReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser<ShapeData> {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  /**
   * The switch below treats c, v, i and o as cases 0 to 3, so this order and the cases must change
   * together.
   */
  public static final JsonNames PATH_KEYS = JsonNames.of("c", "v", "i", "o");

  @Override
  public final ShapeData parse(ValueReader reader, float scale) throws ReaderException {
    List<PointF> pointsInTangent = null;
    List<PointF> pointsVertex = null;
    List<PointF> pointsOutTangent = null;

    boolean closed = false;
    // Shape data may come wrapped in an array; token 1 opens an array, token 2 closes one.
    if (reader.peek() == 1) {
      reader.beginArray();
    }
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(PATH_KEYS)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsVertex = ViewBindingUtils.parsePoints(reader, scale);
          break;
        case 2:
          pointsInTangent = ViewBindingUtils.parsePoints(reader, scale);
          break;
        case 3:
          pointsOutTangent = ViewBindingUtils.parsePoints(reader, scale);
          break;
        default:
          // Unknown keys are skipped along with their values so the loop can go on to the next
          // name.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    if (reader.peek() == 2) {
      reader.endArray();
    }

    // All three lists must be present, even if empty; a missing one throws instead of building a
    // partial shape.
    if (pointsVertex == null || pointsInTangent == null || pointsOutTangent == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    ShapeData shapeData;
    // No vertices gives an open shape at the origin with no curves.
    if (pointsVertex.isEmpty()) {
      shapeData = new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    } else {
      int vertexCount = pointsVertex.size();
      PointF initialPoint = pointsVertex.get(0);
      List<CubicCurveData> cubicCurveData = new ArrayList<>(vertexCount);
      // For vertices A, B and C this makes curves A to B and B to C. For example, A at (0,0) with
      // out-tangent (1,0) gives a first control point of (1,0). Tangent lists shorter than the
      // vertex list make get throw.
      for (int i = 1; i < vertexCount; i++) {
        PointF vertex = pointsVertex.get(i);
        PointF previousVertex = pointsVertex.get(i - 1);
        PointF cp1 = pointsOutTangent.get(i - 1);
        PointF cp2 = pointsInTangent.get(i);
        PointF vertex1 = PointUtils.addPoints(previousVertex, cp1);
        PointF vertex2 = PointUtils.addPoints(vertex, cp2);
        CubicCurveData curve = new CubicCurveData(vertex1, vertex2, vertex);
        cubicCurveData.add(curve);
      }
      // The closing curve runs from the last vertex to vertex 0, using the last out-tangent and
      // the first in-tangent.
      if (closed) {
        PointF vertex = pointsVertex.get(0);
        PointF previousVertex = pointsVertex.get(vertexCount - 1);
        PointF cp1 = pointsOutTangent.get(vertexCount - 1);
        PointF cp2 = pointsInTangent.get(0);
        PointF vertex1 = PointUtils.addPoints(previousVertex, cp1);
        PointF vertex2 = PointUtils.addPoints(vertex, cp2);
        CubicCurveData curve = new CubicCurveData(vertex1, vertex2, vertex);
        cubicCurveData.add(curve);
      }
      shapeData = new ShapeData(initialPoint, closed, cubicCurveData);
    }

    return shapeData;
  }
}
