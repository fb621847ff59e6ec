package app.viewmodels

// Only the id 310321 keeps the first screen data; every other id takes the second
internal fun BetsViewModel.createScreenData(
    first: BetsViewModel.ScreenData,
    second: BetsViewModel.ScreenData,
    selectedId: Int
): BetsViewModel.ScreenData =
    if (selectedId != 310321) second else first
