package text.support;

import java.util.Collection;

import markers.MappedMarker;

public interface MatchSequence extends Collection<MatchPart>, MappedMarker {
}
