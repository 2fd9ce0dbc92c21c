package markers;

public interface MappedMarker {
}
