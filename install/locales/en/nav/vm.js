// Shared part of every page made by the activity maker. The script before it sets sCode, sArchive,
// sCodeBase, sHelpFile, sWidth, sHeight, asParams, sMsgs and sConfig.
function writeApplet() {
  var s = '<applet code="' + sCode + '" archive="' + sArchive + '" codebase="' + sCodeBase
        + '" width="' + sWidth + '" height="' + sHeight + '">';
  if (asParams != null)
    for (var i = 0; i < asParams.length; i++)
      s += '<param name="' + asParams[i][0] + '" value="' + asParams[i][1] + '">';
  if (sConfig != null)
    s += '<param name="init_file" value="' + sConfig + '">';
  document.write(s + '</applet>');
}

function writeHelpLink() {
  document.write('<a href="' + sHelpFile + '" target="_blank">Instructions</a>');
}
