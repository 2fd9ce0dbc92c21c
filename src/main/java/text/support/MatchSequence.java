/*
 * A Collection of MatchPart values, tagged with Kotlin's KMappedMarker interface.
 */
package text.support;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface MatchSequence extends Collection<MatchPart>, KMappedMarker {
}
